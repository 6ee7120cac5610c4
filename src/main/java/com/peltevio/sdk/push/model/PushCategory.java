package com.peltevio.sdk.push.model;

/**
 * How a push message is shown, as its category JSON says: message type, card style, the texts,
 * images and buttons of the card, its actions and extra data.
 */
public class PushCategory {
    private int messageType;
    private int cardStyle;
    private int feedbackProb;
    private boolean replaceOld;
    private int id;
    private String arg1;
    private String arg2;
    private String extra;
    private String icon;
    private String title;
    private String button;
    private String actionButton;
    private String actionMain;
    private int weakNotification;
    private String subTitle;
    private String bigImage;
    private String tag;
    private String description;

    public PushCategory() {
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getCardStyle() {
        return cardStyle;
    }

    public void setCardStyle(int cardStyle) {
        this.cardStyle = cardStyle;
    }

    public int getFeedbackProb() {
        return feedbackProb;
    }

    public void setFeedbackProb(int feedbackProb) {
        this.feedbackProb = feedbackProb;
    }

    public boolean isReplaceOld() {
        return replaceOld;
    }

    public void setReplaceOld(boolean replaceOld) {
        this.replaceOld = replaceOld;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getArg1() {
        return arg1;
    }

    public void setArg1(String arg1) {
        this.arg1 = arg1;
    }

    public String getArg2() {
        return arg2;
    }

    public void setArg2(String arg2) {
        this.arg2 = arg2;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public String getActionButton() {
        return actionButton;
    }

    public void setActionButton(String actionButton) {
        this.actionButton = actionButton;
    }

    public String getActionMain() {
        return actionMain;
    }

    public void setActionMain(String actionMain) {
        this.actionMain = actionMain;
    }

    public int getWeakNotification() {
        return weakNotification;
    }

    public void setWeakNotification(int weakNotification) {
        this.weakNotification = weakNotification;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getBigImage() {
        return bigImage;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
