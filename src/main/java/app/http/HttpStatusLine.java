/*
 * A message carrying a numeric status code and its status text.
 */
package app.http;

public interface HttpStatusLine extends HttpMessage
{
    short getStatusCode();

    String getStatusText();
}
