/*
 * Carries one record's values: ids and names for the address, the types and the collection source,
 * keyword and excluded-keyword strings, free custom content, and several integer switches. All
 * values come in through a single fifteen-argument constructor and can be changed later through
 * setters. No method derives, checks or normalises anything, so whatever a caller passes is
 * exactly what later readers get back.
 */
package com.eltarix.common_base.bean;

public class UpdateTenderEventMessage {
    /**
     * flag, toPush, ititle, mod and allowDel are plain ints with no range checks, so any int is
     * accepted and an unset value reads as 0.
     */
    private int flag;
    private String id;
    private String title;
    private String addressId;
    private String addressName;

    /**
     * 是否允许删除
     */
    private int allowDel;
    /**
     * The field name starts with a capital K, unlike the others, but getKeys and setKeys still
     * expose it as the keys property.
     */
    private String Keys;
    private String typesId;
    private String typesName;
    private int toPush;
    private int ititle;
    private int mod;
    private String excludeKeys;//排除关键字

    /**
     * 采集来源id
     */
    private String collectionUnitId;

    /**
     * 自定义内容
     */
    private String customContent;

    /**
     * The parameter order differs from the field order: collectionUnitId and customContent come
     * right after typesId, and typesName follows customContent. Callers passing many Strings by
     * position must match this exact order, or values land in the wrong fields with no compile
     * error.
     */
    public UpdateTenderEventMessage(int flag, String id, String title, String addressId, String addressName, String keys, String typesId, String collectionUnitId,
                                    String customContent, String typesName, int toPush, int ititle, int mod, String excludeKeys, int allowDel) {
        this.flag = flag;
        this.id = id;
        this.title = title;
        this.addressId = addressId;
        this.addressName = addressName;
        // No this. qualifier is needed here because the field Keys and the parameter keys differ
        // in case.
        Keys = keys;
        this.typesId = typesId;
        this.typesName = typesName;
        this.toPush = toPush;
        this.ititle = ititle;
        this.mod = mod;
        this.excludeKeys = excludeKeys;
        this.allowDel = allowDel;
        this.collectionUnitId = collectionUnitId;
        this.customContent = customContent;
    }

    public String getCustomContent() {
        return customContent;
    }

    public void setCustomContent(String customContent) {
        this.customContent = customContent;
    }

    public String getCollectionUnitId() {
        return collectionUnitId;
    }

    public void setCollectionUnitId(String collectionUnitId) {
        this.collectionUnitId = collectionUnitId;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getKeys() {
        return Keys;
    }

    public void setKeys(String keys) {
        Keys = keys;
    }

    public String getTypesId() {
        return typesId;
    }

    public void setTypesId(String typesId) {
        this.typesId = typesId;
    }

    public String getTypesName() {
        return typesName;
    }

    public void setTypesName(String typesName) {
        this.typesName = typesName;
    }

    public int getToPush() {
        return toPush;
    }

    public void setToPush(int toPush) {
        this.toPush = toPush;
    }

    public int getItitle() {
        return ititle;
    }

    public void setItitle(int ititle) {
        this.ititle = ititle;
    }

    public int getMod() {
        return mod;
    }

    public void setMod(int mod) {
        this.mod = mod;
    }

    public String getExcludeKeys() {
        return excludeKeys;
    }

    public void setExcludeKeys(String excludeKeys) {
        this.excludeKeys = excludeKeys;
    }

    public int getAllowDel() {
        return allowDel;
    }

    public void setAllowDel(int allowDel) {
        this.allowDel = allowDel;
    }
}
