/*
 * Adds nothing to FileProvider; it only gives the app its own provider class.
 */
package com.mirario.superapp;

import android.support.v4.content.FileProvider;

public class UploadFileProvider extends FileProvider{
}
