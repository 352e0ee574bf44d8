/*
 * Keeps an OkHttp multipart file part and an int source code in private fields.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

import okhttp3.MultipartBody;

public class RequestImportFileToUserBean implements Serializable {
    private MultipartBody.Part file;
    private int source;
}
