/*
 * Loads translated texts from the "NLS" sheet of a spreadsheet once, at class load, into a static
 * map read by getText. It first tries the file in the application install location and falls back
 * to a resource on the context class loader. A row whose first cell is "HEADER" lists language
 * codes; the column matching the default locale's language is used, otherwise column DEFAULT_LANG.
 * Each later row takes its key from column 2 and its value from the chosen column, falling back to
 * DEFAULT_LANG when that cell is empty.
 */
package org.zendarex.product.version.control;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.eclipse.core.runtime.Platform;

public class NLSMap {
	static String		NLS_FILE					= "NLS.xlsx";
	static String		NLS_FILE_PLUGIN		= "org/zendarex/product/version/control/" + NLS_FILE;
	/**
	 * Column index used when the locale language is missing from the header or a row's cell in the
	 * chosen column is empty.
	 */
	static int			DEFAULT_LANG			= 3;
	
	static HashMap<String, String> nlsMap = new HashMap<String, String>();
	
	// Static Init
  static { 
  	init();
	} 
  
  /**
   * Unknown codes, and every code when loading failed, give an empty string.
   */
  public static String getText(String code) {
  	String rtn = null;
  	if (nlsMap != null) {
  		rtn = nlsMap.get(code);
  		if(rtn == null) rtn = "";
  	} else {
  		rtn = "none";
  	}
  	return rtn;
	}
  
  private static void init() {
  	String LC_LANG = Locale.getDefault().getLanguage();
		int iLang = 0;
  	InputStream iStream = null;
  	try {
  		try {
  			// Strips a slash before a drive letter, turning "/C:/app/" into "C:/app/"; other paths
  			// are unchanged.
  			String installPath = Platform.getInstallLocation().getURL().getFile().replaceFirst("^/(?=[A-Za-z]:)", "");
  			//install path
  			File file = new File(installPath + NLS_FILE);
  			iStream = new FileInputStream(file);
  		} catch (Exception e) {
        // Any failure to open the installed file falls back to the copy packaged on the classpath.
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        iStream = loader.getResourceAsStream(NLS_FILE_PLUGIN);
  		}
  	  if (iStream != null) {
  	  	Workbook workbook = new XSSFWorkbook(iStream);
  			if(workbook != null) {
  				Sheet nlsSheet = workbook.getSheet("NLS");
  				if(nlsSheet != null) {
  					Iterator<Row> iterator = nlsSheet.iterator();
  					while (iterator.hasNext()) {  
  					  Row nextRow = iterator.next();
  					  if(nextRow != null) {
  					  	// iLang stays 0 until the header row is found, so rows before it are
  					  	// skipped.
  					  	if(iLang == 0) {	// first : find header
  						  	Cell cell = nextRow.getCell(0);
  								if (cell != null) {
  									if (cell.getCellType() == Cell.CELL_TYPE_STRING) {
  										if(cell.getStringCellValue().equalsIgnoreCase("HEADER")) {
  											int iCell = 0;
  											// Scans header cells from column 1 until a match or an
  											// empty cell; non-text cells are skipped, not treated
  											// as the end.
  											do {
  												if (cell != null) {
  													iCell++;
  													cell = nextRow.getCell(iCell);
													if (cell != null && cell.getCellType() == Cell.CELL_TYPE_STRING) {
														if(cell.getStringCellValue().equalsIgnoreCase(LC_LANG)) {
															iLang = iCell;
  														}
  													}
  												}
  											} while (iLang == 0 && cell != null);
  											if(iLang == 0) {
  												// change language to default..
  												iLang = DEFAULT_LANG;
  											}
  										}
  									}
  								}
  					  	} else if (iLang != 0){
  					  		String key = null;
  					  		String value = null;
  		  					//second : make map
  					  		Cell cell = nextRow.getCell(2);
  								if (cell != null) {
  									if (cell.getCellType() == Cell.CELL_TYPE_STRING) {
  		  							key = cell.getStringCellValue();
  		  							if(key != null && key.trim().length() > 0) {
  		  								key = key.trim();
  		  								boolean isValid = false;
  									  	cell = nextRow.getCell(iLang);
  		    							if (cell != null) {
  	    									if (cell.getCellType() == Cell.CELL_TYPE_STRING) {
  	    										value = cell.getStringCellValue();
  	    										if(value != null && value.trim().length() > 0) {
  	    											isValid = true;
  	    											// "&emsp;" in a value becomes a tab; a later row
  	    											// with the same key overwrites the earlier one.
  	    											value = value.replaceAll("&emsp;", "\t");
  	    											nlsMap.put(key.trim(), value);
  	    										}
  	    									}
  		    							}
  		    							if(!isValid) {
  		    								// try default language
  	  							  	cell = nextRow.getCell(DEFAULT_LANG);
    		  							if (cell != null) {
      									if (cell.getCellType() == Cell.CELL_TYPE_STRING) {
      										value = cell.getStringCellValue();
      										if(value != null && value.trim().length() > 0) {
      											value = value.replaceAll("&emsp;", "\t");
      											nlsMap.put(key.trim(), value);
      										}
      									}
    		  							}
  		    							}
  		  							}
  									}
  								}
  					  		}
  					  	}
  				  }  
  				} 
  				workbook.close();
  			}
  		} else {
  			System.err.println(NLS_FILE + " was not found.");
  		}
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try {
     		if(iStream != null) {
     			iStream.close();
     		}
      } catch (Exception ignore) {
      }
    }
	} 
}
