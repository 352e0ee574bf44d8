/*
 * Defines the record for one entry in a search-result list, with fields for title, authors,
 * journal name, brief text and a PDF download link. The outer class and DataBean hold no fields
 * and only give ItemsBean its qualified name.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class SearchListBean implements Serializable {

    public static class DataBean implements Serializable {

        public static class ItemsBean implements Serializable {
            private String title;
            /**
             * A boolean that starts false and is read through isCheck, the JavaBeans form for
             * booleans, so its property name is check.
             */
            private boolean check;
            private String authors;
            private String journal_name;
            private String brief;
            /**
             * An int, not a boolean, so any value can be stored; this class gives none of them a
             * meaning.
             */
            private int is_object;
            private String download_pdf;
            /**
             * Stored as an int, so it holds at most 2,147,483,647, and nothing here converts it to
             * a date.
             */
            private int post_date;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public String getAuthors() {
                return authors;
            }

            public void setAuthors(String authors) {
                this.authors = authors;
            }

            public String getJournal_name() {
                return journal_name;
            }

            public void setJournal_name(String journal_name) {
                this.journal_name = journal_name;
            }

            public String getBrief() {
                return brief;
            }

            public void setBrief(String brief) {
                this.brief = brief;
            }

            public int getIs_object() {
                return is_object;
            }

            public void setIs_object(int is_object) {
                this.is_object = is_object;
            }

            public String getDownload_pdf() {
                return download_pdf;
            }

            public void setDownload_pdf(String download_pdf) {
                this.download_pdf = download_pdf;
            }

            public int getPost_date() {
                return post_date;
            }

            public void setPost_date(int post_date) {
                this.post_date = post_date;
            }
        }
    }
}
