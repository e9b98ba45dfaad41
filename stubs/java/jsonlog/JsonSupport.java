// Stand-in for the ads SDK's shared JSON logging support.
package jsonlog;

public final class JsonSupport {
    public static final JsonSupport shared = new JsonSupport();
}
