/*
 * Holds a captcha result as plain mutable state: an outer object with an integer code, a message
 * string and a nested DataBean that carries the captcha payload fields. Nothing in the class
 * validates or computes anything. Each accessor reads or writes one field directly, so values stay
 * exactly as they were set, including null. A caller reaches the payload through getData(), which
 * returns null until setData has been called.
 */
package com.eltarix.common_base.bean;

public class CaptchaGetIt {

    /**
     * When never set, code reads as 0 and msg and data read as null, so a chained call such as
     * getData().getToken() throws NullPointerException on an empty envelope.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an outer instance and shares no state with
     * the enclosing object.
     */
    public static class DataBean {

        /**
         * Primitive boolean, so an unset result reads as false and cannot be told apart from an
         * explicit false.
         */
        private boolean result;
        /**
         * Most fields here are typed Object, so they accept any value and give callers no static
         * type. Reading one needs an instanceof check or a cast, and a wrong cast fails at run
         * time with ClassCastException.
         */
        private Object captchaFontType;
        private Object captchaFontSize;
        private Object captchaVerification;
        private Object projectCode;
        /**
         * The two image fields are plain Strings, and nothing in this class checks, decodes or
         * limits their content or length.
         */
        private String jigsawImageBase64;
        private String originalImageBase64;
        private Object browserInfo;
        private Object clientUid;
        private Object point;
        private Object ts;
        private Object pointList;
        /**
         * secretKey and token are held as plain String fields and returned unchanged by their
         * getters.
         */
        private String secretKey;
        private Object wordList;
        private Object pointJson;
        private String token;
        private Object captchaType;
        private Object captchaOriginalPath;
        private Object captchaId;

        public String getOriginalImageBase64() {
            return originalImageBase64;
        }

        public void setOriginalImageBase64(String originalImageBase64) {
            this.originalImageBase64 = originalImageBase64;
        }

        public Object getClientUid() {
            return clientUid;
        }

        public void setClientUid(Object clientUid) {
            this.clientUid = clientUid;
        }

        public Object getPointJson() {
            return pointJson;
        }

        public void setPointJson(Object pointJson) {
            this.pointJson = pointJson;
        }

        public String getSecretKey() {
            return secretKey;
        }

        public void setSecretKey(String secretKey) {
            this.secretKey = secretKey;
        }

        public Object getWordList() {
            return wordList;
        }

        public void setWordList(Object wordList) {
            this.wordList = wordList;
        }

        public Object getCaptchaFontSize() {
            return captchaFontSize;
        }

        public void setCaptchaFontSize(Object captchaFontSize) {
            this.captchaFontSize = captchaFontSize;
        }

        public Object getCaptchaType() {
            return captchaType;
        }

        public void setCaptchaType(Object captchaType) {
            this.captchaType = captchaType;
        }

        public Object getCaptchaVerification() {
            return captchaVerification;
        }

        public void setCaptchaVerification(Object captchaVerification) {
            this.captchaVerification = captchaVerification;
        }

        public Object getCaptchaId() {
            return captchaId;
        }

        public void setCaptchaId(Object captchaId) {
            this.captchaId = captchaId;
        }

        public Object getPoint() {
            return point;
        }

        public void setPoint(Object point) {
            this.point = point;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * The boolean getter uses the is-prefix convention, so bean-style tools see the property
         * as result rather than isResult.
         */
        public boolean isResult() {
            return result;
        }

        public void setResult(boolean result) {
            this.result = result;
        }

        public Object getPointList() {
            return pointList;
        }

        public void setPointList(Object pointList) {
            this.pointList = pointList;
        }

        public Object getCaptchaFontType() {
            return captchaFontType;
        }

        public void setCaptchaFontType(Object captchaFontType) {
            this.captchaFontType = captchaFontType;
        }

        public Object getProjectCode() {
            return projectCode;
        }

        public void setProjectCode(Object projectCode) {
            this.projectCode = projectCode;
        }

        public Object getCaptchaOriginalPath() {
            return captchaOriginalPath;
        }

        public void setCaptchaOriginalPath(Object captchaOriginalPath) {
            this.captchaOriginalPath = captchaOriginalPath;
        }

        public String getJigsawImageBase64() {
            return jigsawImageBase64;
        }

        public void setJigsawImageBase64(String jigsawImageBase64) {
            this.jigsawImageBase64 = jigsawImageBase64;
        }

        public Object getBrowserInfo() {
            return browserInfo;
        }

        public void setBrowserInfo(Object browserInfo) {
            this.browserInfo = browserInfo;
        }

        public Object getTs() {
            return ts;
        }

        public void setTs(Object ts) {
            this.ts = ts;
        }
    }
}
