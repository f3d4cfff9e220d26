/*
 * A plain mutable holder for a stream operation's code, error, size and two input streams.
 */
package com.example.app.util;

import java.io.InputStream;

public class StreamResult {
    public int code;

    public Exception error;

    public long size;

    public InputStream primaryStream;

    public InputStream secondaryStream;
}
