/* The host's part, standing in for the CMS: serves the example application on this machine. */
package org.talvovia.forge.easyforms.example;

import java.net.InetSocketAddress;
import java.util.EnumSet;

import javax.servlet.DispatcherType;

import org.apache.wicket.protocol.http.WicketFilter;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;

public class Start {

    /**
     * Serves the example page at http://127.0.0.1:8080/; the system property "port" sets another port.
     */
    public static void main(final String[] args) throws Exception {
        // The server listens on the loopback address only. Integer.getInteger reads the "port"
        // system property, for example -Dport=9090. A missing or non-numeric value gives 8080.
        final Server server = new Server(new InetSocketAddress("127.0.0.1", Integer.getInteger("port", 8080)));
        // SESSIONS turns on HTTP sessions, which Wicket needs to keep its pages between requests.
        final ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        final FilterHolder filter = context.addFilter(WicketFilter.class, "/*", EnumSet.of(DispatcherType.REQUEST));
        filter.setInitParameter("applicationClassName", ExampleApplication.class.getName());
        // The filter is added in code, not in web.xml, so Wicket is told its mapped path here.
        filter.setInitParameter(WicketFilter.FILTER_MAPPING_PARAM, "/*");
        server.setHandler(context);
        server.start();
        // join blocks main until the server stops.
        server.join();
    }
}
