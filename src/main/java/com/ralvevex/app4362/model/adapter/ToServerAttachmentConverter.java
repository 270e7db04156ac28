package com.ralvevex.app4362.model.adapter;

import com.ralvevex.app4362.model.file.GeekFile;
import com.ralvevex.app4362.model.file.ServerAttachment;
import com.ralvevex.app4362.model.file.ServerAttachmentType;

import java.util.ArrayList;
import java.util.List;

/**
 * The reverse of ToGeekFileConverter: one ServerAttachment per GeekFile, in the same order.
 */
public class ToServerAttachmentConverter implements ConvertAdapter<List<ServerAttachment>, List<GeekFile>> {

    /**
     * An image gives its image name as file name; a video gives its video name as file name and
     * its image name as thumbnail; a YouTube file gives its URL. Files of unknown kind give an
     * attachment without names, so the output size always matches the input. Null gives an
     * empty list.
     */
    @Override
    public List<ServerAttachment> convert(List<GeekFile> source) {
        List<ServerAttachment> attachments = new ArrayList<>();
        if (source == null) {
            return attachments;
        }
        for (GeekFile file : source) {
            ServerAttachment attachment;
            switch (file.type()) {
                case ServerAttachmentType.IMAGE:
                    attachment = new ServerAttachment(null, null, null, file.imageName(), null,
                            file.mediaSize(), ServerAttachmentType.IMAGE);
                    break;
                case ServerAttachmentType.VIDEO:
                    attachment = new ServerAttachment(null, file.imageName(), null, file.videoName(), null,
                            file.mediaSize(), ServerAttachmentType.VIDEO);
                    break;
                case ServerAttachmentType.YOUTUBE:
                    attachment = new ServerAttachment(null, null, file.getYoutubeUrl(), null, null,
                            file.mediaSize(), ServerAttachmentType.YOUTUBE);
                    break;
                default:
                    attachment = new ServerAttachment();
                    break;
            }
            attachments.add(attachment);
        }
        return attachments;
    }
}
