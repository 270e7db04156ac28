/*
 * Integer codes for server attachment kinds: IMAGE 0, VIDEO 1, AUDIO 2, FILE 4, YOUTUBE 6.
 */
package com.ralvevex.app4362.model.file;

public interface ServerAttachmentType {

    int IMAGE = 0;
    int VIDEO = IMAGE + 1;
    int AUDIO = VIDEO + 1;
    int FILE = 4;
    int YOUTUBE = 6;
}
