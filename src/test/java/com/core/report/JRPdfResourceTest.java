/*
 * Fills a report from src/test/resources with one map row and a title value, then requests it
 * through a WicketTester cycle. It checks that the response is a PDF attachment whose body
 * contains both values.
 */
package com.core.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import com.lowagie.text.Document;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;

import org.apache.wicket.protocol.http.MockHttpServletResponse;
import org.apache.wicket.protocol.http.WebRequestCycle;
import org.apache.wicket.util.tester.WicketTester;
import org.junit.Test;

public class JRPdfResourceTest {

  @Test
  public void answersWithAPdfDownload() throws Exception {
    JRPdfResource resource = new JRPdfResource() {
      @Override
      protected String getReportFilename() {
        return "src/test/resources/report.jrxml";
      }

      @Override
      protected JRDataSource getDatasource() {
        Map<String, ?> row = Collections.singletonMap("name", "apple");
        return new JRMapCollectionDataSource(Arrays.asList(row));
      }
    };
    // Entries in getKeyValues reach the filled report, and "title" supplies the heading text
    // checked below.
    resource.getKeyValues().put("title", "Fruit list");
    // Plain content streams, so the filled text can be read from the body.
    Document.compress = false;

    WicketTester tester = new WicketTester();
    tester.setupRequestAndResponse();
    WebRequestCycle cycle = tester.createRequestCycle();
    // The request cycle is created first, so onResourceRequested has a cycle to answer in;
    // cycle.request() then produces the response.
    resource.onResourceRequested();
    cycle.request();

    MockHttpServletResponse response = tester.getServletResponse();
    assertEquals("application/pdf", response.getContentType());
    // The attachment filename must be all digits followed by .pdf.
    assertTrue(response.getHeader("Content-Disposition").matches("attachment;filename=\"\\d+\\.pdf\""));
    // ISO-8859-1 maps each byte to exactly one char, so the binary PDF bytes survive being turned
    // into a String.
    String body = new String(response.getBinaryContent(), "ISO-8859-1");
    assertTrue(body.startsWith("%PDF"));
    // PDF text literals sit in parentheses, which is why the checks look for (Fruit list) and
    // (apple).
    assertTrue(body.contains("(Fruit list)") && body.contains("(apple)"));
    tester.destroy();
  }

}
