/*
 * Retrofit TypedOutput that sends an InputStream as a JPEG part named picture.jpg, copying it into
 * the request body through Utils.copyStream.
 */
package com.callezo.couponz.network;

import com.callezo.couponz.helpers.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import retrofit.mime.TypedOutput;

public class TypedStream implements TypedOutput {

    private InputStream inputStream;

    public TypedStream(InputStream inputStream) {
        super();
        this.inputStream = inputStream;
    }


    @Override
    public void writeTo(OutputStream out) throws IOException {
        Utils.copyStream(inputStream, out);
    }

    @Override
    public String fileName() {
        return "picture.jpg";
    }

    @Override
    public long length() {
        // -1 tells Retrofit the length is unknown, since a stream cannot be measured without
        // reading it.
        return -1;
    }

    @Override
    public String mimeType() {
        return "image/jpeg";
    }

}
