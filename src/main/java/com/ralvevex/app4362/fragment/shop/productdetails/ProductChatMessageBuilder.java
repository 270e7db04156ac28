/*
 * Turns a product into the first chat message about it. The text body is built from the product's
 * name, a caller-supplied label and the product's short description. An optional attachment is
 * built from the product's first file.
 */
package com.ralvevex.app4362.fragment.shop.productdetails;

import android.support.annotation.NonNull;

import com.ralvevex.app4362.model.chat.ChatInitialMessage;
import com.ralvevex.app4362.model.file.GeekFile;
import com.ralvevex.app4362.model.file.ServerAttachment;
import com.ralvevex.app4362.model.shop.productdetails.ProductModel;

public class ProductChatMessageBuilder {

    public static @NonNull final ChatInitialMessage build(@NonNull final ProductModel productModel,
                                                          @NonNull final String connectedProductLabel) {
        String productName = productModel.getName();
        // For name Tea and label Ask, the body is "Tea Ask", then the platform line separator,
        // then the simple description.
        String body = productName + " " + connectedProductLabel + System.getProperty("line.separator") +
                productModel.getSimpleDescription();
        ChatInitialMessage message = new ChatInitialMessage();
        message.setBody(body);

        GeekFile firstFile = productModel.firstFile();
        if (firstFile != null) {
            // Type 0 yields an image attachment named after the product with .jpg. Type 1 yields a
            // video named with .mp4, using the image name as its thumbnail and the video name as
            // its file. Any other type, or no first file, leaves the message without an
            // attachment.
            switch (firstFile.type()) {
                case 0:
                    ServerAttachment image = new ServerAttachment();
                    image.setType(0);
                    image.setFileName(firstFile.imageName());
                    image.setDisplayName(productName + ".jpg");
                    message.setAttachment(image);
                    break;
                case 1:
                    ServerAttachment video = new ServerAttachment();
                    video.setType(1);
                    video.setDisplayName(productName + ".mp4");
                    video.setThumbnail(firstFile.imageName());
                    video.setFileName(firstFile.videoName());
                    message.setAttachment(video);
                    break;
            }
        }

        return message;
    }
}
