/*
 * A status line message whose headers, content, code and text can be changed.
 */
package app.http;

public interface MutableHttpStatusLine extends MutableHttpMessage, HttpStatusLine
{
    void setStatusCode( final short statusCode );

    void setStatusText( final String statusText );
}
