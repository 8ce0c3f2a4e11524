/*
 * Checks the values PageUtil derives from its total record count, current page and page size: how
 * many pages there are, how an out-of-range current page is pulled back to the last page, how
 * previous and next pages stop at the first and last page, and where a page's first record falls.
 */
package com.zallefen.pagination;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PageUtilTest {

    @Test
    public void totalPageRoundsUp() {
        // Eleven records at five per page fill two pages and need a third for the one record left
        // over. Ten records fill exactly two pages, and zero records give zero pages.
        assertEquals(3, new PageUtil(11, 1, 5).getTotalPage().intValue());
        assertEquals(2, new PageUtil(10, 1, 5).getTotalPage().intValue());
        assertEquals(0, new PageUtil(0, 1, 5).getTotalPage().intValue());
    }

    @Test
    public void currentPageIsClampedToTheLastPage() {
        // Eleven records at five per page make three pages, so page 7 becomes page 3, and the
        // offset is (3 - 1) * 5 = 10.
        PageUtil pageUtil = new PageUtil(11, 7, 5);
        assertEquals(3, pageUtil.getCurrentPage().intValue());
        assertEquals(10, pageUtil.getOffset().intValue());
    }

    @Test
    public void prevAndNextStayInsideThePages() {
        PageUtil first = new PageUtil(11, 1, 5);
        assertEquals(1, first.getPrevPage().intValue());
        assertEquals(2, first.getNextPage().intValue());
        PageUtil last = new PageUtil(11, 3, 5);
        assertEquals(2, last.getPrevPage().intValue());
        assertEquals(3, last.getNextPage().intValue());
    }

    @Test
    public void offsetIsTheFirstRecordOfThePage() {
        // Page 3 at ten per page starts after (3 - 1) * 10 = 20 records.
        assertEquals(20, new PageUtil(57, 3, 10).getOffset().intValue());
        assertEquals(0, new PageUtil(57, 1, 10).getOffset().intValue());
    }
}
