/*
 * Read-only view of one page of a paged result: its elements, its place among the pages, the
 * neighbouring page numbers and the total element count.
 */
package com.galmetec.dbcore.dbbase;

import java.util.List;

/**
 * 分页查询结果的接口<br>
 * <br>
 */
public interface Page
{
    boolean isFirstPage();

    boolean isLastPage();

    boolean hasNextPage();

    boolean hasPreviousPage();

    int getLastPageNumber();

    /**
     * Raw List: the element type is not declared, so callers must cast the elements.
     */
    List getThisPageElements();

    int getTotalNumberOfElements();

    int getThisPageFirstElementNumber();

    int getThisPageLastElementNumber();

    int getNextPageNumber();

    int getPreviousPageNumber();

    int getPageSize();

    int getThisPageNumber();
}
