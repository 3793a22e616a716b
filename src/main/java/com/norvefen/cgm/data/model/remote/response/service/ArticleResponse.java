/*
 * Holds an article's identifier, title and link as three public, unchecked string fields.
 */
package com.norvefen.cgm.data.model.remote.response.service;

public class ArticleResponse {
    public String ArticleUID;
    public String Title;
    public String Url;
}
