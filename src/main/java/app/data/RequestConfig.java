/*
 * Immutable bundle of seven strings, a payload key and a count, set once by the constructor and
 * read through public final fields.
 */
package app.data;

import payload.DefaultPayloadKey;
import payload.PayloadKey;

public final class RequestConfig {

    public final String title;
    public final String subtitle;
    public final String description;
    public final String url;
    public final PayloadKey payloadKey;
    public final String label;
    public final String tag;
    public final String hint;
    public final int count;
    /**
     * The key parameter is typed DefaultPayloadKey while the field holds the broader PayloadKey,
     * so callers must pass that implementation. No argument is checked for null.
     */
    public RequestConfig(String title, String subtitle, String description, String url,
		    DefaultPayloadKey payloadKey, 
                 String label, String tag, String hint, int count) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.url = url;
        this.payloadKey = payloadKey;
        this.label = label;
        this.tag = tag;
        this.hint = hint;
        this.count = count;
    }

}
