/*
 * Maps server attachment records to GeekFile objects one for one, keeping input order. Each
 * record's type code decides whether the new GeekFile is built from its names or from its URL.
 */
package com.ralvevex.app4362.model.adapter;

import com.ralvevex.app4362.model.file.GeekFile;
import com.ralvevex.app4362.model.file.ServerAttachment;

import java.util.ArrayList;
import java.util.List;

public class ToGeekFileConverter implements ConvertAdapter<List<GeekFile>, List<ServerAttachment>> {

    @Override
    public List<GeekFile> convert(List<ServerAttachment> source) {
        List<GeekFile> attachments = new ArrayList<>();
        // A null source list throws NullPointerException here; an empty one yields an empty list.
        for (ServerAttachment serverAttachment : source) {
            String url = null;
            String fileName;
            String extraFileName;
            // Codes other than 0, 1 and 6 leave both names null, so such records still produce a
            // GeekFile that carries only the media size.
            switch (serverAttachment.getType()) {
                case 0:
                    fileName = serverAttachment.getFileName();
                    extraFileName = null;
                    break;

                case 1:
                    // thumbnail first, the file itself second
                    fileName = serverAttachment.getThumbnail();
                    extraFileName = serverAttachment.getFileName();
                    break;

                case 6:
                    url = serverAttachment.getUrl();
                    fileName = null;
                    extraFileName = null;
                    break;

                default:
                    fileName = null;
                    extraFileName = null;
                    break;
            }
            GeekFile geekFile;
            // If a type 6 record has a null URL, control falls to the name constructor with both
            // names null.
            if (url != null) {
                geekFile = new GeekFile(url);
            } else {
                geekFile = new GeekFile(fileName, extraFileName, serverAttachment.getMediaSize());
            }
            attachments.add(geekFile);
        }
        return attachments;
    }
}
