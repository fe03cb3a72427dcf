/*
 * Serves a JasperReports report as an uncached Wicket download. On each request, getResourceState
 * calls printStream. printStream loads the subclass's report template, compiles it, and passes the
 * compiled report, the parameter map and the subclass's data source to the format-specific
 * jasperRunManager. The resulting bytes become the response body, and the subclass supplies the
 * content type and file extension.
 */
package com.core.report;

import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.xml.JRXmlLoader;

import org.apache.wicket.markup.html.DynamicWebResource;
import org.apache.wicket.protocol.http.WebResponse;

public abstract class JRResource extends DynamicWebResource {

  private static final long serialVersionUID = 1L;

  /**
   * Report parameters handed to the report on every render. setKeyValues replaces this reference
   * and does not copy the entries.
   */
  protected Map keyValue = new HashMap();

  public JRResource() {
    setCacheable(false);
  }

  @Override
  protected void setHeaders(WebResponse response) {
    // The file name is the current time in milliseconds plus the extension, for example 12345.pdf,
    // so repeated downloads get different names.
    response.setHeader("Content-Disposition", new StringBuilder("attachment;filename=\"")
            .append(System.currentTimeMillis()).append(".").append(getExtension())
            .append("\"").toString());
  }

  @Override
  protected ResourceState getResourceState() {
    // Rendered once and captured here, so the data and length both describe the same bytes.
    final byte[] bytes = printStream();
    return new ResourceState() {
      @Override
      public String getContentType() {
        return JRResource.this.getContentType();
      }

      @Override
      public byte[] getData() {
        return bytes;
      }

      @Override
      public int getLength() {
        return bytes.length;
      }
    };
  }

  protected byte[] printStream() {
    JasperDesign jasperDesign = null;
    JasperReport jasperReport = null;
    // The template is reloaded and recompiled on every call. On JRException the stack trace is
    // printed and the method returns null.
    try {
      jasperDesign = JRXmlLoader.load(getReportFilename());
      jasperReport = JasperCompileManager.compileReport(jasperDesign);
      return jasperRunManager(jasperReport, getKeyValues(), getDatasource());
    } catch (JRException e) {
      e.printStackTrace();
    }
    return null;
  }

  protected abstract String getReportFilename();

  protected abstract JRDataSource getDatasource();

  public Map getKeyValues() {
    return keyValue;
  }

  public void setKeyValues(Map keyValue) {
    this.keyValue = keyValue;
  }

  protected abstract String getContentType();

  protected abstract String getExtension();

  protected abstract byte[] jasperRunManager(JasperReport jasperReport, Map parameter,
                                             JRDataSource datasource) throws JRException;

}
