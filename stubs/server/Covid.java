// Stand-in server: the COVID-19 queues (apps.clinic.example): every site with its name and queue, as the XML
// the Covid19 screen pulls from, built from stubs/data/covid-sites.tsv.

import java.util.List;
import java.util.Map;

public class Covid implements StandIn.Area {
    List<Map<String, String>> sites;

    @Override
    public void register(Map<String, StandIn.Service> routes, Data data) throws Exception {
        sites = data.table("covid-sites.tsv");
        // N24 siteproxy/all: <sites><site><name/><queue/></site>...</sites>
        routes.put("apps.clinic.example/COVID_19/resource/siteproxy/all", r -> Reply.text(
                "application/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + Xml.el("sites",
                        sites.stream().map(s -> Xml.el("site", Xml.el("name", s.get("name")),
                                Xml.el("queue", s.get("queue")))).toList())));
    }
}
