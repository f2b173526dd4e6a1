package app.http;

import java.util.Iterator;

/** Encapsulates an Http Resource, comprised chiefly of headers and content.
 *
 */
public interface HttpMessage
{
    /** Returns whether the named header exists in the message.
     *
     * @param name  the header name
     * @return      true if the header exists, false if not
     */
    boolean hasHeader(final String name);

    /** Returns names of all headers within the message as an iterator.
     *
     * @return  the names of all headers as a String Iterator
     */
    Iterator<String> getHeaderNames();

    /** Returns the opaque content within the message.
     *
     * @return  the bytes of the content
     */
    byte[] getContent();

    /** Returns string representing the named header. Shall never be null; returns an empty string
     * if the header does not exist.
     * @param name  header name
     * @return      string value of the header
     */
    String getHeader(final String name);
}
