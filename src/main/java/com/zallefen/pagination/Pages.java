/*
 * Struts 2 component that writes an HTML pager, and optionally a script template from the
 * classpath, when its tag starts. start takes the request from the value stack context and passes
 * its forwarded URI to getPagerWithScript, which builds the markup through getPagerHtml from the
 * PageUtil the tag supplied. pageUtil must be set before start runs, since all of the markup reads
 * it.
 */
package com.zallefen.pagination;

import com.opensymphony.xwork2.util.ValueStack;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.text.StringEscapeUtils;
import org.apache.log4j.Logger;
import org.apache.struts2.components.Component;
import org.apache.struts2.dispatcher.StrutsRequestWrapper;

public class Pages extends Component {
    private Logger    logger = Logger.getLogger(this.getClass());
    private PageUtil  pageUtil;
    private String    includes;
    private String    name   = "";
    private String    pagerForm;

    public Pages(ValueStack stack, PageUtil pageUtil) {
        this(stack);
        this.pageUtil = pageUtil;
    }

    public Pages(ValueStack stack) {
        super(stack);
        logger.debug("构造");
    }

    /**
     * 将 includes 中列出的参数从值栈取出，序列化为 URL 参数串
     */
    protected String serialize() {
        StringBuilder urlParams = new StringBuilder("");
        // For includes "a,b" where a evaluates to 5 and b to null, the result is "&a=5&b=": each
        // name is evaluated against the value stack and nulls become empty strings, while a blank
        // includes yields an empty string.
        if (includes != null && includes.trim().length() > 0) {
            String[] paramNames = includes.split(",");

            for (int i = 0; i < paramNames.length; i++) {
                String paramName = paramNames[i];
                Object found = stack.findValue(paramName);
                String value = (found == null ? "" : found).toString();
                urlParams.append(String.format("&%s=%s", paramName, value));
            }
        }
        return urlParams.toString();
    }

    @Override
    public boolean start(Writer writer) {
        logger.debug("start");
        // The parent's return value is passed back unchanged; the pager markup is written right
        // after the parent's start.
        boolean result = super.start(writer);

        Map<String, Object> context = stack.getContext();

        StrutsRequestWrapper request = (StrutsRequestWrapper) context
                .get("com.opensymphony.xwork2.dispatcher.HttpServletRequest");
        // The servlet container sets this attribute to the original request URI when a request is
        // forwarded, so the links point at the address the browser asked for rather than the
        // forwarded-to resource.
        String url = (String) request.getAttribute("javax.servlet.forward.request_uri");
        try {
            writer.write(getPagerWithScript(url));
        } catch (IOException e) {
            e.printStackTrace();
            logger.error("组件初始化失败:" + e);
        }
        return result;
    }

    public String getPagerHtml(String url, String cssClass) {
        logger.debug("请求地址:" + url);
        // The url comes from the request, so quotes, <, > and & are escaped for the href attribute.
        url = StringEscapeUtils.escapeXml10(url);
        StringBuffer str = new StringBuffer("");
        str.append(String.format("<div class='%s'>", cssClass));
        // At least one page exists only when totalCount is above 0; otherwise the output is just
        // the empty div.
        if (pageUtil.getTotalPage() >= 1) {
            str.append(String.format("<span>共%d条记录</span>", pageUtil.getTotalCount()));
            if (pageUtil.getCurrentPage() == 1) {
                str.append("<span class='disabled'>首页</span>");
                str.append("<span class='disabled'>前一页</span>");
            } else {
                // Every link carries the same href; the target page number travels only in the
                // title attribute.
                str.append(String.format("<a href='%s' title='%d'>首页</a>", url, pageUtil.getFirstPage()));
                str.append(String.format("<a href='%s' title='%d'>前一页</a>", url, pageUtil.getPrevPage()));
            }

            int start = 1;
            int end = 1;
            //显示页数的逻辑
            if (pageUtil.getTotalPage() <= 5) {
                start = pageUtil.getFirstPage();
                end = pageUtil.getLastPage();
            } else // 总页数大于5
            {
                if (pageUtil.getCurrentPage() <= 2)//前两页
                {
                    start = pageUtil.getFirstPage();
                    end = 5;
                } else if (pageUtil.getCurrentPage() > pageUtil.getTotalPage() - 2)//最后两页
                {
                    start = pageUtil.getLastPage() - 4;
                    end = pageUtil.getLastPage();
                } else {
                    start = pageUtil.getCurrentPage() - 2;
                    end = pageUtil.getCurrentPage() + 2;
                }
            }
            for (int i = start; i <= end; i++) {
                if (pageUtil.getCurrentPage() == i) {

                    str.append(String.format("<span class='current' title='%d'>%d</span>", i, i));
                } else {
                    str.append(String.format("<a href='%s' title='%d'>%d</a>", url, i, i));
                }
            }
            // intValue is needed because == on two Integer objects compares references, which can
            // fail for values outside the small cached range.
            if (pageUtil.getCurrentPage().intValue() == pageUtil.getTotalPage().intValue()) {
                str.append("<span class='disabled'>后一页</span>");
                str.append("<span class='disabled'>末页</span>");
            } else {
                str.append(String.format("<a href='%s' title='%d'>后一页</a>", url, pageUtil.getNextPage()));
                str.append(String.format("<a href='%s' title='%d'>末页</a>", url, pageUtil.getLastPage()));
            }
            str.append(String.format("<span>当前[%d/%d]页</span>", pageUtil.getCurrentPage(), pageUtil.getTotalPage()));
        }

        str.append("</div>");
        return str.toString();
    }

    public String getPagerWithScript(String url) {
        StringBuffer str = new StringBuffer("");
        // A fresh class per call lets several pagers on one page be told apart; the leading letter
        // keeps it a valid CSS class name when the hex starts with a digit.
        String cssClass = "A" + UUID.randomUUID().toString().replace("-", "").toUpperCase();

        str.append(getPagerHtml(url, cssClass));
        if (getPagerForm() != null && getPagerForm().length() > 0) {//pagination.js
            String jsStr = readScriptFile("pagination.js");
            // The template's format placeholders must match these seven arguments in order, and
            // any unescaped % in the file makes String.format throw.
            jsStr = String.format(jsStr, cssClass, getPagerForm(), getName(), getPageUtil().getPageSize(), getName(),
                    getPagerForm(), getIncludes());
            str.append(jsStr);
        }
        return str.toString();
    }

    public PageUtil getPageUtil() {
        return pageUtil;
    }

    public void setPageUtil(PageUtil pageUtil) {
        this.pageUtil = pageUtil;
    }

    public String getName() {
        // Builds a prefix for parameter names: "pager" becomes "pager.", and a null or blank name
        // gives an empty prefix.
        return (name != null && name.trim().length() > 0 ? name + "." : "");
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIncludes() {
        logger.debug("getIncludes=" + includes);
        return (includes == null ? "" : includes);
    }

    public void setIncludes(String includes) {
        logger.debug("setIncludes=" + includes);
        this.includes = (includes == null ? "" : includes);
    }

    public String getPagerForm() {
        return (pagerForm == null ? "" : pagerForm);
    }

    public void setPagerForm(String pagerForm) {
        this.pagerForm = (pagerForm == null ? "" : pagerForm);
    }

    public String readScriptFile(String fileName) {
        byte[] buf = null;
        // The file is looked up from the class loader root, and the buffer is sized from
        // available() before readFully fills it.
        try (DataInputStream in = new DataInputStream(this.getClass().getClassLoader().getResourceAsStream(fileName))) {
            buf = new byte[in.available()];
            in.readFully(buf);
        } catch (Exception e) {
            logger.debug("数据输出流:", e);
            e.printStackTrace();
        }
        // The bytes are decoded with the platform default charset.
        return new String(buf);
    }

}
