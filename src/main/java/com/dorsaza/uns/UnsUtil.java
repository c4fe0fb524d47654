/*
 * Offers file-level operations that either read a whole file into memory or take bytes the caller
 * already holds, and hand them to a freshly created helper object. Verifiers return an int result;
 * parsers fill a new info object, which is returned. Each file-based method calls readFile first.
 * If that fails it returns null, or UnsResult.FILE_READ_FAILED for int results; otherwise it
 * delegates to the matching byte-array method. No state is kept between calls, and a static block
 * loads a native library when the class is first initialized.
 */
package com.dorsaza.uns;

import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class UnsUtil {

    /* UNS API参数打印*/
    private static final String logTag = "unsUtil";

    static {
        // A load failure is caught and only printed, so the class still initializes; any native
        // method bound to that library would then throw UnsatisfiedLinkError when called.
        try {
            System.loadLibrary("landimposaudio");
        } catch (UnsatisfiedLinkError ex) {
            ex.printStackTrace();
        }
    }

    //读取平台信息
    private FileVersionInfo readFileVersionInfo(String fileName) {
        // Private one-argument form that parses the whole buffer through parse rather than
        // parseSubFile.
        byte[] data = readFile(fileName);
        if (data == null) {
            return null;
        }

        FileVersionInfo fileVersionInfo = parseFileVersionInfo(data, data.length);
        return fileVersionInfo;
    }

    /**
     * Returns the file's bytes, or null if opening, sizing, reading or closing throws, with each
     * failure logged at debug level. An empty file yields a zero-length array, not null.
     */
    private byte[] readFile(String fileName) {
        FileInputStream fileInputStream = null;
        int fileLen = 0;
        byte[] data = null;

        try {
            fileInputStream = new FileInputStream(fileName);
        } catch (FileNotFoundException ex) {
            Log.d(logTag, "FileNotFoundException");
            return null;
        }

        try {
            fileLen = fileInputStream.available();
        } catch (IOException ex) {
            Log.d(logTag, "is.available() IOException");
            return null;
        }
        // The buffer is sized from available() before any byte is read.
        data = new byte[fileLen];
        try {
            fileInputStream.read(data);
        } catch (IOException e) {
            Log.d(logTag, "is.read() IOException");
            return null;
        }

        try {
            fileInputStream.close();
        } catch (IOException ex) {
            Log.d(logTag, "is.close() IOException");
            return null;
        }
        return data;
    }

    private FileVersionInfo parseFileVersionInfo(byte[] buf, int len) {
        FileInfoParser fileInfoParser = new FileInfoParser();
        FileVersionInfo fileVersionInfo = new FileVersionInfo();
        fileInfoParser.parse(buf, len, fileVersionInfo);
        return fileVersionInfo;
    }

    public int verifyFile(String fileName) {

        byte[] data = readFile(fileName);
        if (data == null) {
            // A read failure is reported as a status code instead of reaching the verifier.
            return UnsResult.FILE_READ_FAILED;
        }

        return verifyData(data, data.length);
    }

    public int verifyData(byte[] fileData, int fileLen) {
        SignatureVerifier signatureVerifier = new SignatureVerifier();

        // Returns the verifier's int unchanged; fileLen is passed as given and is not compared
        // with fileData.length.
        return signatureVerifier.verify(fileData, fileLen);
    }

    public SubFileInfo readSubFileInfo(String fileName, int subFileOffset) {
        byte[] data = readFile(fileName);
        if (data == null) {
            return null;
        }

        // The int argument is passed unchanged as the sub-file index of parseSubFileInfo.
        SubFileInfo subFileInfo = parseSubFileInfo(data, data.length, subFileOffset);

        return subFileInfo;
    }

    /**
     * Always returns a new SubFileInfo, whatever the parser writes into it.
     */
    public SubFileInfo parseSubFileInfo(byte[] fileData, int fileLen, int subFileIndex) {
        SubFileParser subFileParser = new SubFileParser();
        SubFileInfo subFileInfo = new SubFileInfo();
        subFileParser.parse(fileData, fileLen, subFileIndex, subFileInfo);
        return subFileInfo;
    }

    public FileVersionInfo readFileVersionInfo(String fileName, int subFileOffset) {
        byte[] data = readFile(fileName);
        if (data == null) {
            return null;
        }

        FileVersionInfo fileVersionInfo = parseFileVersionInfo(data, data.length, subFileOffset);
        return fileVersionInfo;
    }

    /**
     * Uses parseSubFile rather than parse, passing the index as given.
     */
    public FileVersionInfo parseFileVersionInfo(byte[] fileData, int fileLen, int subFileIndex) {
        FileInfoParser fileInfoParser = new FileInfoParser();
        FileVersionInfo fileVersionInfo = new FileVersionInfo();
        fileInfoParser.parseSubFile(fileData, fileLen, subFileIndex, fileVersionInfo);
        return fileVersionInfo;
    }

    public EntireFileInfo readEntireFileInfo(String fileName) {
        byte[] data = readFile(fileName);
        if (data == null) {
            return null;
        }

        // The whole buffer is parsed, with fileLen equal to data.length.
        return parseEntireFileInfo(data, data.length);
    }

    public EntireFileInfo parseEntireFileInfo(byte[] fileData, int fileLen) {
        EntireFileParser entireFileParser = new EntireFileParser();
        EntireFileInfo entireFileInfo = new EntireFileInfo();
        entireFileParser.parse(fileData, fileLen, entireFileInfo);
        return entireFileInfo;
    }

    public int checkUnsFile(String fileName) {
        byte[] data = readFile(fileName);
        if (data == null) {
            return UnsResult.FILE_READ_FAILED;
        }

        return checkUnsData(data, data.length);
    }

    public int checkUnsData(byte[] fileData, int fileLen) {
        CrcVerifier crcVerifier = new CrcVerifier();
        return crcVerifier.verify(fileData, fileLen);
    }


    public VersionInfo parseVersionInfo(byte[] respData, int respLen) {
        VersionInfoParser versionInfoParser = new VersionInfoParser();
        VersionInfo versionInfo = new VersionInfo();
        versionInfoParser.parse(respData, respLen, versionInfo);
        return versionInfo;
    }

    /**
     * The int returned by getCrtVersionInfo is dropped; the caller receives only the CommandResult
     * that the call was given.
     */
    public CommandResult parseCrtVersionInfo(byte[] respData, int respLen) {
        CrtVersionCommand crtVersionCommand = new CrtVersionCommand();
        CommandResult commandResult = new CommandResult();
        crtVersionCommand.getCrtVersionInfo(respData, respLen, commandResult);
        return commandResult;
    }

    /**
     * Unlike checkUnsData, which uses CrcVerifier, this goes through ChecksumVerifier and returns
     * its int unchanged.
     */
    public int checkEntireFile(byte[] fileData, int len) {
        ChecksumVerifier checksumVerifier = new ChecksumVerifier();
        return checksumVerifier.verify(fileData, len);
    }
}
