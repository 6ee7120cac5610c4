package com.ralrobex.similarpic.db;

import java.util.List;

/**
 * Access to rows of similar_img.
 */
public interface SimilarImgDao {

    void insertAll(SimilarImgTb... simImgArray);

    List<SimilarImgTb> getAll();

    void deleteByPath(String imgPath);


}
