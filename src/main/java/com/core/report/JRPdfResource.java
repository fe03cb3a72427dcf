/*
 * Sets the download resource's output to PDF. It supplies the MIME type, the extension used in the
 * attachment file name, and the step that fills the compiled report and exports it as PDF bytes.
 */
package com.core.report;

import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.JasperRunManager;

public abstract class JRPdfResource extends JRResource {

  private static final long serialVersionUID = 1L;

  @Override
  protected String getContentType() {
    return "application/pdf";
  }

  @Override
  protected String getExtension() {
    return "pdf";
  }

  @Override
  protected byte[] jasperRunManager(JasperReport jasperReport, Map parameter,
                                    JRDataSource datasource) throws JRException {
    return JasperRunManager.runReportToPdf(jasperReport, parameter, datasource);
  }

}
