/*
 * Renders the pager HTML in two ways and checks the result: through PageTag, run as a JSP page
 * would run it on the mock request, response and page context from StrutsJUnit4TestCase, or
 * straight through Pages.getPagerHtml with a PageUtil. The assertions cover the record count text,
 * the first, previous, next and last links, the disabled spans at either end, the five-page window
 * of numbered links, quote escaping in hrefs, and the script that is written only when a pager
 * form is named.
 */
package com.zallefen.pagination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.util.ValueStack;

import org.apache.struts2.ServletActionContext;
import org.apache.struts2.StrutsStatics;
import org.apache.struts2.dispatcher.StrutsRequestWrapper;
import org.apache.struts2.junit.StrutsJUnit4TestCase;
import org.junit.Test;

public class PagesTest extends StrutsJUnit4TestCase<Object> {

    /**
     * Runs the tag as a JSP page would, on a request forwarded from /app/list.action.
     */
    private String render(PageTag tag) throws Exception {
        // Every href the tag tests expect is this forwarded URI, not the URL of the mock request
        // itself.
        request.setAttribute("javax.servlet.forward.request_uri", "/app/list.action");
        ValueStack stack = ActionContext.getContext().getValueStack();
        // The value stack goes both into its own context, wrapped around the mock request, and
        // onto the request as an attribute, so the tag can reach it either way.
        stack.getContext().put(StrutsStatics.HTTP_REQUEST, new StrutsRequestWrapper(request));
        request.setAttribute(ServletActionContext.STRUTS_VALUESTACK_KEY, stack);
        response.setCharacterEncoding("UTF-8");
        tag.setPageContext(pageContext);
        tag.doStartTag();
        tag.doEndTag();
        // Flushing moves the page context output into the mock response before its content is
        // read.
        pageContext.getOut().flush();
        return response.getContentAsString();
    }

    private PageTag tag(int totalCount, int currentPage, int pageSize) {
        PageTag tag = new PageTag();
        tag.setTotalCount(totalCount);
        tag.setCurrentPage(currentPage);
        tag.setPageSize(pageSize);
        return tag;
    }

    private String pagerHtml(int totalCount, int currentPage) {
        // The page size is fixed at ten, so the page count is the record count divided by ten,
        // rounded up.
        Pages pages = new Pages(ActionContext.getContext().getValueStack(), new PageUtil(totalCount, currentPage, 10));
        // The second argument becomes the class of the outer div, as the empty pager test shows.
        return pages.getPagerHtml("/list.action", "P");
    }

    private static String link(int page) {
        return "<a href='/list.action' title='" + page + "'>" + page + "</a>";
    }

    @Test
    public void tagWritesPagerLinkingToTheForwardedUri() throws Exception {
        String html = render(tag(57, 2, 10));
        // 57 records at ten per page make six pages, so the last page link points to page 6 and
        // the current page 2 is a span.
        assertTrue(html, html.contains("<span>共57条记录</span>"));
        assertTrue(html, html.contains("<a href='/app/list.action' title='1'>首页</a>"));
        assertTrue(html, html.contains("<span class='current' title='2'>2</span>"));
        assertTrue(html, html.contains("<a href='/app/list.action' title='6'>末页</a>"));
        // No pager form is set here, so no script is written.
        assertFalse(html, html.contains("<script"));
    }

    @Test
    public void tagWithPagerFormWritesTheScript() throws Exception {
        PageTag tag = tag(57, 2, 10);
        tag.setName("pager");
        tag.setPagerForm("searchForm");
        tag.setIncludes("keyword");
        String html = render(tag);
        // The class is read back from the output, 12 characters being the length of the div
        // prefix, so that the selector check matches whatever class the tag wrote.
        String cssClass = html.substring(html.indexOf("<div class='") + 12, html.indexOf("'>"));
        assertTrue(html, html.contains("document.querySelectorAll(\"div." + cssClass + " a\")"));
        assertTrue(html, html.contains("var form = document.getElementById(\"searchForm\");"));
        assertTrue(html, html.contains("field(form, \"pager.currentPage\", this.title)"));
        assertTrue(html, html.contains("var pageSize = \"10\";"));
        assertTrue(html, html.contains("field(form, \"pager.pageSize\", pageSize)"));
        assertTrue(html, html.contains("submit(document.getElementById(\"searchForm\"), this.href, names, \"keyword\");"));
        assertFalse(html, html.contains("%"));
    }

    @Test
    public void quoteInTheUrlIsEscapedInTheLinks() {
        Pages pages = new Pages(ActionContext.getContext().getValueStack(), new PageUtil(30, 1, 10));
        String html = pages.getPagerHtml("/it's.action", "P");
        // The hrefs are in single quotes, so the apostrophe in the URL is written as an entity.
        assertTrue(html, html.contains("<a href='/it&apos;s.action' title='2'>2</a>"));
    }

    @Test
    public void tagClampsMissingAndNegativeValues() throws Exception {
        PageTag tag = tag(3, -1, 0);
        tag.setPageSize(null);
        String html = render(tag);
        // Three pages for three records means the missing page size was handled as one record per
        // page, and the page of -1 was raised to page 1.
        assertTrue(html, html.contains("<span>共3条记录</span>") && html.contains("<span>当前[1/3]页</span>"));
    }

    @Test
    public void windowShowsAllOfFiveOrFewerPages() {
        // Thirty records make three pages, all of them linked, and there is no page 4.
        String html = pagerHtml(30, 2);
        assertTrue(html, html.contains(link(1)) && html.contains(link(3)));
        assertFalse(html, html.contains(link(4)));
    }

    @Test
    public void windowOfFivePagesNearTheStartTheEndAndTheMiddle() {
        // There are ten pages. Near the start the window is 1 to 5, near the end it is 6 to 10,
        // and in the middle page 5 gets two pages on each side, 3 to 7.
        String start = pagerHtml(100, 2);
        assertTrue(start, start.contains(link(1)) && start.contains(link(5)) && !start.contains(link(6)));
        String end = pagerHtml(100, 9);
        assertTrue(end, end.contains(link(6)) && end.contains(link(10)) && !end.contains(link(5)));
        String middle = pagerHtml(100, 5);
        assertTrue(middle, middle.contains(link(3)) && middle.contains(link(7)));
        assertFalse(middle, middle.contains(link(2)) || middle.contains(link(8)));
    }

    @Test
    public void firstAndLastPageDisableTheirLinks() {
        String first = pagerHtml(100, 1);
        assertTrue(first, first.contains("<span class='disabled'>首页</span><span class='disabled'>前一页</span>"));
        assertTrue(first, first.contains("<a href='/list.action' title='2'>后一页</a>"));
        // 3000 records at ten per page make 300 pages, so page 300 is the last one.
        String last = pagerHtml(3000, 300);
        assertTrue(last, last.contains("<span class='disabled'>后一页</span><span class='disabled'>末页</span>"));
        assertTrue(last, last.contains("<a href='/list.action' title='299'>前一页</a>"));
    }

    @Test
    public void noRecordsGiveAnEmptyPager() {
        // With zero records only the empty div with its class is written.
        assertEquals("<div class='P'></div>", pagerHtml(0, 1));
    }
}
