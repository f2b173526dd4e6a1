/*
 * The write side of HttpMessage: it replaces a header or sets the content.
 */
package app.http;

public interface MutableHttpMessage extends HttpMessage
{
    void setHeader( final String k, final String value );

    void setContent( final byte[] content );
}
