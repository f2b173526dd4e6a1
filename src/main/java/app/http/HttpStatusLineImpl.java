/*
 * A mutable status line built on HttpMessageBase. statusCode starts at 0 and statusText at null
 * until their setters run; a short holds codes up to 32767.
 */
package app.http;

/** Implementation of HttpStatusLine
 *
 */
public class HttpStatusLineImpl extends HttpMessageBase implements MutableHttpStatusLine
{
    public short statusCode;
    public String statusText;

    @Override
    public short getStatusCode() { return statusCode; }

    @Override
    public String getStatusText() { return statusText; }

    @Override
    public void setStatusCode( final short statusCode ) { this.statusCode = statusCode; }

    @Override
    public void setStatusText( final String statusText ) { this.statusText = statusText; }
}
