/*
 * Holds one book entry as plain strings, filled either through the four-argument constructor or
 * one field at a time through setters. Nothing is parsed or checked, so amount, quantity and price
 * stay text, and any arithmetic on them is left to callers.
 */
package com.online.creation.customItem;

public class BookServiceItem {

    String bookId;
    /**
     * Neither constructor sets these three, so each stays null until its setter runs.
     */
    String checkValue,reviewValue,actualPrice;
    String bookName;
    String bookAmount;
    String bookQty;

    public String getReviewValue() {
        return reviewValue;
    }

    public void setReviewValue(String reviewValue) {
        this.reviewValue = reviewValue;
    }

    public String getCheckValue() {
        return checkValue;
    }

    public void setCheckValue(String checkValue) {
        this.checkValue = checkValue;
    }



    public String getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    /**
     * Leaves every field null, for callers that fill the object through setters.
     */
    public BookServiceItem(){}
    public BookServiceItem(String bookId, String bookName, String bookAmount, String bookQty) {
        super();
        this.bookId = bookId;
        this.bookName = bookName;
        this.bookAmount = bookAmount;
        this.bookQty = bookQty;

    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookAmount() {
        return bookAmount;
    }

    public void setBookAmount(String bookAmount) {
        this.bookAmount = bookAmount;
    }

    public String getBookQty() {
        return bookQty;
    }

    public void setBookQty(String bookQty) {
        this.bookQty = bookQty;
    }
}
