package com.online.creation.customItem;

/**
 * One notice of a list: its id and subject.
 */
public class NoticeItem {

    String noticeId, noticeSubject;

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getNoticeSubject() {
        return noticeSubject;
    }

    public void setNoticeSubject(String noticeSubject) {
        this.noticeSubject = noticeSubject;
    }
}
