package com.eltarix.common_base.custom

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * EditText that refuses emoji: typed or pasted text has its emoji characters dropped, the rest is
 * kept. Filters set in the layout stay in force.
 */
class ContainsEmojiEditText : AppCompatEditText {

    constructor(context: Context) : super(context) {
        addEmojiFilter()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addEmojiFilter()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addEmojiFilter()
    }

    private fun addEmojiFilter() {
        filters = filters + EmojiFilter()
    }

    /** Drops emoji from the inserted text; returns null (accept as is) when there are none. */
    class EmojiFilter : InputFilter {
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            val kept = StringBuilder()
            var found = false
            var i = start
            while (i < end) {
                val codePoint = Character.codePointAt(source, i)
                val count = Character.charCount(codePoint)
                if (isEmoji(codePoint)) {
                    found = true
                } else {
                    kept.append(source, i, i + count)
                }
                i += count
            }
            return if (found) kept.toString() else null
        }
    }

    companion object {
        /** True for the code points used to write emoji (pictographs, symbols, their modifiers). */
        @JvmStatic
        fun isEmoji(codePoint: Int): Boolean {
            return codePoint in 0x1F000..0x1FAFF || // pictographs, emoticons, transport, flags, skin tones
                codePoint in 0x2600..0x27BF ||       // miscellaneous symbols and dingbats
                codePoint in 0x2B00..0x2BFF ||       // arrows and stars such as the white star
                codePoint in 0xFE00..0xFE0F ||       // variation selectors (emoji presentation)
                codePoint in 0xE0020..0xE007F ||     // tag characters of subdivision flags
                codePoint == 0x200D ||               // zero-width joiner of emoji sequences
                codePoint == 0x20E3 ||               // keycap
                Character.getType(codePoint) == Character.SURROGATE.toInt() // half of a broken pair
        }
    }
}
