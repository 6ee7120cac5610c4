package com.ads.sdk;

/**
 * Event carrying one FeedItemModel, set through a setter that returns this for chaining.
 */
public final class ArticleEvent extends Event {

    public static ArticleEvent create() {
        return new ArticleEvent();
    }

    private FeedItemModel article;

    private ArticleEvent() {}

    public FeedItemModel getArticle() {
        return article;
    }

    public ArticleEvent setArticle(FeedItemModel article) {
        this.article = article;
        return this;
    }
}
