/*
 * Struts 2 JSP tag that turns its totalCount, currentPage, pageSize, name, includes and pagerForm
 * attributes into a Pages component for rendering. The Struts tag lifecycle calls getBean to
 * create the component and then populateParams, which copies the attributes onto it and wraps the
 * three numbers in a fresh PageUtil. The setters clamp bad input, so the component never receives
 * null or out-of-range values from this tag.
 */
package com.zallefen.pagination;

import com.opensymphony.xwork2.util.ValueStack;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts2.components.Component;
import org.apache.struts2.views.jsp.ComponentTagSupport;

public class PageTag extends ComponentTagSupport {
    private static final long serialVersionUID = 7242423813230124088L;
    private Logger            logger           = Logger.getLogger(this.getClass());
    private Integer           totalCount       = 0;                                // 全部记录条数
    private Integer           currentPage      = 1;                                // 当前第几页
    /**
     * Defaults to one record per page, the smallest size the setters accept, so a tag without a
     * pageSize attribute shows one row per page.
     */
    private Integer           pageSize         = 1;                                // 每页多少记录
    private String            name             = "";
    private String            includes         = "";
    private String            pagerForm        = "";

    @Override
    public Component getBean(ValueStack stack, HttpServletRequest req, HttpServletResponse res) {
        // populateParams casts the component to Pages, which holds because this is the only
        // component created here.
        return new Pages(stack);
    }

    @Override
    protected void populateParams() {
        super.populateParams();
        logger.debug("populateParams()");
        // A new PageUtil is built on each call, so the component carries no page state beyond what
        // this tag currently holds; its own setters apply the same clamping again.
        PageUtil pageUtil = new PageUtil();
        pageUtil.setTotalCount(this.getTotalCount());
        pageUtil.setPageSize(this.getPageSize());
        pageUtil.setCurrentPage(this.getCurrentPage());

        Pages pages = (Pages) component;
        pages.setIncludes(this.getIncludes());
        pages.setName(this.getName());
        pages.setPagerForm(this.getPagerForm());
        pages.setPageUtil(pageUtil);

        logger.debug("标签传递参数:" + this.toString());
    }

    public Integer getTotalCount() {
        return (totalCount != null && totalCount >= 0) ? totalCount : 0;
    }

    public void setTotalCount(Integer totalCount) {
        // Null or negative counts become 0, so -5 stores 0.
        this.totalCount = (totalCount != null && totalCount >= 0) ? totalCount : 0;
    }

    public Integer getCurrentPage() {
        return (currentPage != null && currentPage >= 1) ? currentPage : 1;
    }

    public void setCurrentPage(Integer currentPage) {
        // Anything below 1, including null and 0, becomes page 1; no upper bound is applied here,
        // because PageUtil clamps to the last page when it is read.
        this.currentPage = (currentPage != null && currentPage >= 1) ? currentPage : 1;
    }

    public Integer getPageSize() {
        return (pageSize != null && pageSize >= 1) ? pageSize : 1;
    }

    public void setPageSize(Integer pageSize) {
        // A null or non-positive size becomes 1, which keeps PageUtil's divisions by pageSize away
        // from zero.
        this.pageSize = (pageSize != null && pageSize >= 1) ? pageSize : 1;
    }

    public void setIncludes(String includes) {
        this.includes = (includes == null ? "" : includes);
    }

    public String getIncludes() {
        return (includes == null ? "" : includes);
    }

    public String getName() {
        return (name == null ? "" : name);
    }

    public void setName(String name) {
        this.name = (name == null ? "" : name);
    }

    @Override
    public String toString() {
        return "PageTag [totalCount=" + totalCount
                + ", currentPage=" + currentPage
                + ", pageSize=" + pageSize
                + ", name=" + name
                + ", includes=" + includes + "]";
    }

    public String getPagerForm() {
        return (pagerForm == null ? "" : pagerForm);
    }

    public void setPagerForm(String pagerForm) {
        this.pagerForm = (pagerForm == null ? "" : pagerForm);
    }
}
