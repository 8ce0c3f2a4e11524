<script type="text/javascript">
(function () {
    function field(form, name, value) {
        if (!form.elements[name]) {
            var input = document.createElement("input");
            input.type = "hidden";
            input.name = name;
            form.appendChild(input);
        }
        form.elements[name].value = value;
        return name;
    }
    function submit(form, action, names, includes) {
        var off = [];
        if (includes.replace(/\s/g, "") !== "") {
            var parts = includes.split(",");
            for (var k = 0; k < parts.length; k++) {
                names.push(parts[k].replace(/^\s+|\s+$/g, ""));
            }
            for (var i = 0; i < form.elements.length; i++) {
                var element = form.elements[i];
                if (element.name && !element.disabled && names.indexOf(element.name) < 0) {
                    element.disabled = true;
                    off.push(element);
                }
            }
        }
        form.setAttribute("action", action);
        form.submit();
        for (var j = 0; j < off.length; j++) {
            off[j].disabled = false;
        }
    }
    var links = document.querySelectorAll("div.%s a");
    for (var i = 0; i < links.length; i++) {
        links[i].onclick = function () {
            var form = document.getElementById("%s");
            var names = [field(form, "%scurrentPage", this.title)];
            var pageSize = "%s";
            names.push(field(form, "%spageSize", pageSize));
            submit(document.getElementById("%s"), this.href, names, "%s");
            return false;
        };
    }
})();
</script>
