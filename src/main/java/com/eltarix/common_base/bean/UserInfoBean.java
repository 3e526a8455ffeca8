/*
 * Holds a user record inside an envelope made of an integer code, a message string and a nested
 * DataBean, the same outer shape as CaptchaGetIt but with its own payload type. The nested bean
 * stores id as an int, username, shouji and email as Strings, and every other field as Object, so
 * those values keep whatever runtime type they were given. All methods are direct field accessors
 * with no checks, so unset fields read as null, or as 0 for the int ones.
 */
package com.eltarix.common_base.bean;

public class UserInfoBean {

    private int code;
    private String msg;
    private DataBean data;

    /**
     * code defaults to 0 and data to null, so getData().getUsername() throws NullPointerException
     * until setData has been called.
     */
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
     * UserInfoBean.DataBean and CaptchaGetIt.DataBean are unrelated types with the same simple
     * name, so code that uses both must qualify them.
     */
    public static class DataBean {

        /**
         * Primitive int, so an id that was never set reads as 0 and cannot be told apart from a
         * real id of 0.
         */
        private int id;
        private String username;
        /**
         * password is typed Object and returned exactly as stored; nothing here clears or alters
         * it.
         */
        private Object password;
        private Object lxr;
        private Object sex;
        /**
         * username, shouji and email are the only String fields. The other fields need an
         * instanceof check or a cast before use, and a wrong cast throws ClassCastException.
         */
        private String shouji;
        private String email;
        private Object dwmc;
        private Object zhiwu;
        private Object types;
        private Object dengji;
        private Object allowArea;
        private Object txdz;
        private Object yzbm;
        private Object guhua;
        /**
         * regTime and uptime are typed Object, so no date type or format is enforced and callers
         * must inspect the runtime type.
         */
        private Object regTime;
        private Object logs20;
        private Object uptime;
        private Object isactive;
        private Object activecode;
        private Object quhao;
        private Object selledby;
        private Object ip;
        private Object bakMail;
        private Object mailAcperiod;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public Object getPassword() {
            return password;
        }

        public void setPassword(Object password) {
            this.password = password;
        }

        public Object getLxr() {
            return lxr;
        }

        public void setLxr(Object lxr) {
            this.lxr = lxr;
        }

        public Object getSex() {
            return sex;
        }

        public void setSex(Object sex) {
            this.sex = sex;
        }

        public String getShouji() {
            return shouji;
        }

        public void setShouji(String shouji) {
            this.shouji = shouji;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public Object getDwmc() {
            return dwmc;
        }

        public void setDwmc(Object dwmc) {
            this.dwmc = dwmc;
        }

        public Object getZhiwu() {
            return zhiwu;
        }

        public void setZhiwu(Object zhiwu) {
            this.zhiwu = zhiwu;
        }

        public Object getTypes() {
            return types;
        }

        public void setTypes(Object types) {
            this.types = types;
        }

        public Object getDengji() {
            return dengji;
        }

        public void setDengji(Object dengji) {
            this.dengji = dengji;
        }

        public Object getAllowArea() {
            return allowArea;
        }

        public void setAllowArea(Object allowArea) {
            this.allowArea = allowArea;
        }

        public Object getTxdz() {
            return txdz;
        }

        public void setTxdz(Object txdz) {
            this.txdz = txdz;
        }

        public Object getYzbm() {
            return yzbm;
        }

        public void setYzbm(Object yzbm) {
            this.yzbm = yzbm;
        }

        public Object getGuhua() {
            return guhua;
        }

        public void setGuhua(Object guhua) {
            this.guhua = guhua;
        }

        public Object getRegTime() {
            return regTime;
        }

        public void setRegTime(Object regTime) {
            this.regTime = regTime;
        }

        public Object getLogs20() {
            return logs20;
        }

        public void setLogs20(Object logs20) {
            this.logs20 = logs20;
        }

        public Object getUptime() {
            return uptime;
        }

        public void setUptime(Object uptime) {
            this.uptime = uptime;
        }

        public Object getIsactive() {
            return isactive;
        }

        public void setIsactive(Object isactive) {
            this.isactive = isactive;
        }

        public Object getActivecode() {
            return activecode;
        }

        public void setActivecode(Object activecode) {
            this.activecode = activecode;
        }

        public Object getQuhao() {
            return quhao;
        }

        public void setQuhao(Object quhao) {
            this.quhao = quhao;
        }

        public Object getSelledby() {
            return selledby;
        }

        public void setSelledby(Object selledby) {
            this.selledby = selledby;
        }

        public Object getIp() {
            return ip;
        }

        public void setIp(Object ip) {
            this.ip = ip;
        }

        public Object getBakMail() {
            return bakMail;
        }

        public void setBakMail(Object bakMail) {
            this.bakMail = bakMail;
        }

        public Object getMailAcperiod() {
            return mailAcperiod;
        }

        public void setMailAcperiod(Object mailAcperiod) {
            this.mailAcperiod = mailAcperiod;
        }
    }
}
