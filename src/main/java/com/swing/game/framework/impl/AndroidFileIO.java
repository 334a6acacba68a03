/*
 * Opens read streams on packaged assets, and read or write streams on files in the app's private
 * files directory, resolving each name against that directory; callers must close what they get.
 */
package com.swing.game.framework.impl;

import android.content.Context;
import android.content.res.AssetManager;

import com.swing.game.framework.FileIO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Assets of the app, and files in the app's own storage (Context.getFilesDir).
 */
public class AndroidFileIO implements FileIO {
    AssetManager assets;
    File filesDir;

    public AndroidFileIO(Context context) {
        this.assets = context.getAssets();
        this.filesDir = context.getFilesDir();
    }

    @Override
    public InputStream readAsset(String fileName) throws IOException {
        return assets.open(fileName);
    }

    @Override
    public InputStream readFile(String fileName) throws IOException {
        // A missing file throws FileNotFoundException, which is an IOException.
        return new FileInputStream(new File(filesDir, fileName));
    }

    @Override
    public OutputStream writeFile(String fileName) throws IOException {
        // Creates the file, or empties an existing one, before writing.
        return new FileOutputStream(new File(filesDir, fileName));
    }
}
