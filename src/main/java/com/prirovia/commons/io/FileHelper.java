package com.prirovia.commons.io;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * some common file-related functions
 *
 */
public final class FileHelper {

    /**
     * find every file under rootDir, at any depth, whose name ends in '.' + extension.
     * Each path found starts with the path of rootDir as given.
     * 
     * @param rootDir the directory to search
     * @param extension the file name extension, without the dot
     * @return the files found
     */
    public static List<File> findFilesByExtension(File rootDir, String extension) throws IOException {
        List<File> result = new ArrayList<File>(FileUtils.listFiles(rootDir, new String[] { extension }, true));
        return result;
    }

    private FileHelper() {
        // prevent instantiation
    }

}
