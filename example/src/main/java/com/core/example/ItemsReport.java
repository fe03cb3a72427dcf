package com.core.example;

import com.core.context.AppContext;
import com.core.dao.IBaseDao;
import com.core.report.JRPdfResource;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.wicket.protocol.http.WebApplication;

/**
 * Every saved item with its remark and created date and time, as a PDF download.
 */
public class ItemsReport extends JRPdfResource {

  private static final long serialVersionUID = 1L;

  @Override
  protected String getReportFilename() {
    return WebApplication.get().getServletContext().getRealPath("/WEB-INF/items.jrxml");
  }

  @Override
  protected JRDataSource getDatasource() {
    return new JRBeanCollectionDataSource(((IBaseDao<Item>) AppContext.getBean("itemDao")).getByAll());
  }

}
