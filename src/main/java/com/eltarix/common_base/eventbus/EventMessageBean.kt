/*
 * An EventBus message: a tag plus string, boolean and int payload fields.
 */
package com.eltarix.common_base.eventbus

/**
 * The general EventBus event: tag names the event (see EventBusTag), the other fields carry its
 * payload. Some senders build it by reflection, so it keeps a public no-argument constructor.
 */
class EventMessageBean() {
    var tag: String = ""
        /**
         * The generated setter is renamed putTag so that it doesn't clash on the JVM with the
         * explicit setTag below.
         */
        @JvmName("putTag") set

    var messageStr: String = ""
        /**
         * Both accessors are renamed to make room for the explicit getMessageStr and
         * setMessageStr.
         */
        @JvmName("readMessageStr") get
        @JvmName("putMessageStr") set

    var messageStr1: String = ""

    var messageBool: Boolean = false

    var messageInt: Int = 0

    constructor(tag: String) : this() {
        this.tag = tag
    }

    // Some callers use the Java-style accessors; these forward to the properties.
    fun setTag(tag: String) {
        this.tag = tag
    }

    fun getMessageStr(): String = messageStr

    fun setMessageStr(messageStr: String) {
        this.messageStr = messageStr
    }
}
