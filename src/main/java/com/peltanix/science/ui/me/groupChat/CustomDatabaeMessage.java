package com.peltanix.science.ui.me.groupChat;

/**
 * 自定义消息: a library item sent into an IM chat, as the JSON payload of a custom message.
 * businessID "DT_loyi_file" carries a file (name, size, type, url, id), "DT_loyi_paper" a paper
 * (title, authors, translated id).
 */
public class CustomDatabaeMessage {
    /**
     * Picks which group of fields is filled; the fields of the other group are left unset.
     */
    public String businessID;
    public String fileName;
    public String fileSize;
    public String fileType;
    public String fileUrl;
    /**
     * On a paper message the file fields stay null, and fileSelfCreated stays 0 rather than 1, the
     * own-library value.
     */
    public String fileId;
    /** 1: the file is in the reader's own library. */
    public int fileSelfCreated;
    /**
     * The paper fields and fileSelfCreated have setters only, so they are read through the public
     * fields.
     */
    public String paperTitle;
    public String paperAuthor;
    public String translatedId;

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileSelfCreated(int fileSelfCreated) {
        this.fileSelfCreated = fileSelfCreated;
    }

    public void setPaperTitle(String paperTitle) {
        this.paperTitle = paperTitle;
    }

    public void setPaperAuthor(String paperAuthor) {
        this.paperAuthor = paperAuthor;
    }

    public String getTranslatedId() {
        return translatedId;
    }

    public void setTranslatedId(String translatedId) {
        this.translatedId = translatedId;
    }
}
