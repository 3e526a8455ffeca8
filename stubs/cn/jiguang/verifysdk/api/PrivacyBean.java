// Stand-in for JVerification (cn.jiguang.verifysdk.api.PrivacyBean): one privacy document linked from the auth page.
package cn.jiguang.verifysdk.api;

public class PrivacyBean {
    private final String name;
    private final String url;
    private final String separator;

    /**
     * @param separator text put before the name when the documents are listed, e.g. "和"
     */
    public PrivacyBean(String name, String url, String separator) {
        this.name = name;
        this.url = url;
        this.separator = separator;
    }
}
