package com.zallefen.pagination.example;

import com.opensymphony.xwork2.ActionSupport;
import com.zallefen.pagination.PageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists "Item 1" to "Item 57" that contain the keyword, one page of them at a time. The pager form
 * sends pager.currentPage and pager.pageSize, which bind to the PageUtil below.
 */
public class ListAction extends ActionSupport {
    private static final long serialVersionUID = 1L;
    private PageUtil          pager            = new PageUtil(0, 1, 10);
    private String            keyword          = "";
    private List<String>      items;

    @Override
    public String execute() {
        List<String> matches = new ArrayList<String>();
        for (int i = 1; i <= 57; i++) {
            if (("Item " + i).contains(keyword)) {
                matches.add("Item " + i);
            }
        }
        pager.setTotalCount(matches.size());
        int from = Math.min(pager.getOffset(), matches.size());
        items = matches.subList(from, Math.min(from + pager.getPageSize(), matches.size()));
        return SUCCESS;
    }

    public PageUtil getPager() {
        return pager;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = (keyword == null ? "" : keyword);
    }

    public List<String> getItems() {
        return items;
    }
}
