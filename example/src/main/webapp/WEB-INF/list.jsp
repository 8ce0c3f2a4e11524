<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<%@ taglib prefix="pg" uri="/pagination-tags" %>
<!DOCTYPE html>
<html>
<head><title>Items</title></head>
<body>
<form id="searchForm" action="list.action" method="get">
    <input type="text" name="keyword" value="<s:property value="keyword"/>"/>
    <input type="submit" value="Search"/>
</form>
<ul>
<s:iterator value="items"><li><s:property/></li></s:iterator>
</ul>
<pg:pages name="pager" totalCount="${pager.totalCount}" currentPage="${pager.currentPage}"
          pageSize="${pager.pageSize}" pagerForm="searchForm" includes="keyword"/>
</body>
</html>
