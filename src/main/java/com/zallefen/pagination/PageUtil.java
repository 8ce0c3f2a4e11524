/*
 * Holds a record count, a requested page and a page size, and derives from them the page count,
 * the row offset for a query, and the first, last, previous and next page numbers. Every derived
 * value goes through the getters, which replace null or out-of-range fields with defaults, so a
 * raw field may hold a value such as 0 that callers never see.
 */
package com.zallefen.pagination;

public class PageUtil {
    private Integer totalCount = 0;  //全部记录条数
    private Integer currentPage = 1; //当前第几页
    private Integer pageSize = 2;    //每页多少记录
    private Integer orderType = 0;   //排序方式

    /**
     * Null arguments store 0 directly, bypassing the setters; getCurrentPage and getPageSize still
     * report 1 for such zeros.
     */
    public PageUtil(Integer totalCount, Integer currentPage, Integer pageSize) {
        this.totalCount = (totalCount == null ? 0 : totalCount);
        this.currentPage = (currentPage == null ? 0 : currentPage);
        this.pageSize = (pageSize == null ? 0 : pageSize);
    }

    public PageUtil(Integer totalCount, Integer currentPage) {
        this(totalCount, currentPage, 2);
    }

    public PageUtil(Integer totalCount) {
        this(totalCount, 1);
    }

    public PageUtil() {
        this(0);
    }

    public Integer getTotalCount() {
        return (totalCount != null && totalCount >= 0) ? totalCount : 0;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = (totalCount != null && totalCount >= 0) ? totalCount : 0;
    }

    public Integer getCurrentPage() {
        // With 25 records and size 10 there are 3 pages, so a stored page 7 reads as 3; with no
        // records there are 0 pages and the stored page is returned unchanged.
        return (currentPage != null && currentPage >= 1) ? (currentPage > this.getTotalPage() && this.getTotalPage() > 0 ? this.getTotalPage() : currentPage) : 1;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = (currentPage != null && currentPage >= 1) ? currentPage : 1;
    }

    public Integer getPageSize() {
        return (pageSize != null && pageSize >= 1) ? pageSize : 1;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = (pageSize != null && pageSize >= 1) ? pageSize : 1;
    }

    public Integer getOffset() {
        // Zero-based row offset of the current page: page 3 of size 10 gives 20.
        return (this.getCurrentPage() - 1) * this.getPageSize();
    }

    public Integer getTotalPage() {
        // Ceiling division: 25 records at size 10 gives 2, plus 1 for the remainder, so 3; 0
        // records gives 0.
        return (this.getTotalCount() % this.getPageSize() == 0 ? this.getTotalCount() / this.getPageSize() : this.getTotalCount() / this.getPageSize() + 1);
    }

    public Integer getFirstPage() {
        return 1;
    }

    public Integer getLastPage() {
        // Never below 1, so an empty result still has a last page.
        return (this.getTotalPage() > 0 ? this.getTotalPage() : 1);
    }

    public Integer getPrevPage() {
        return (this.getCurrentPage() - 1 < 1) ? 1 : this.getCurrentPage() - 1;
    }

    public Integer getNextPage() {
        // On the last page this returns the last page itself rather than one past it.
        return (this.getCurrentPage() + 1 > this.getTotalPage() && this.getTotalPage() > 0 ? this.getTotalPage() : this.getCurrentPage() + 1);
    }

    public Integer getPage() {
        return this.getCurrentPage();
    }

    public void setPage(Integer page) {
        this.setCurrentPage(page);
    }

    public void setPageNumber(Integer no) {
        this.setCurrentPage(no);
    }

    public Integer getPageNumber() {
        return this.getCurrentPage();
    }

    /**
     * 只有一页数据
     */
    public boolean onlyOnePage() {
        // False for an empty result, since that has 0 pages, not 1.
        if (this.getTotalPage() == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return "PageUtil [getTotalCount()=" + this.getTotalCount()
                + ", getCurrentPage()=" + this.getCurrentPage()
                + ", getPageSize()=" + this.getPageSize()
                + ", getOffset()=" + this.getOffset()
                + ", getTotalPage()=" + this.getTotalPage()
                + ", getFirstPage()=" + this.getFirstPage()
                + ", getLastPage()=" + this.getLastPage()
                + ", getPrevPage()=" + this.getPrevPage()
                + ", getNextPage()=" + this.getNextPage()
                + "]";
    }

    public Integer getOrderType() {
        return (orderType == null ? 0 : orderType);
    }

    public void setOrderType(Integer orderType) {
        // A null here stores 1, whereas the getter reports a null field as 0.
        this.orderType = (orderType == null ? 1 : orderType);
    }

}
