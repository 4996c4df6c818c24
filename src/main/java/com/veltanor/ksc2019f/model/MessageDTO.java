package com.veltanor.ksc2019f.model;

/**
 * A message for CustomHandler: a title and its text.
 */
public class MessageDTO {
    private String title;
    private String message;

    public MessageDTO(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
