package org.zendarex.product.version.control;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.zendarex.base.interfaces.IExported;
import org.zendarex.develop.framework.common.interfaces.ICancelable;
import org.zendarex.develop.framework.events.ProgressEvent;
import org.zendarex.develop.framework.events.ProgressEventListener;
import org.zendarex.develop.framework.util.FileUtils;
import org.zendarex.develop.framework.util.StreamUtils;
import org.zendarex.develop.framework.util.ThreadDispatcher;
import org.zendarex.product.version.control.model.HttpDownFileInfo;
import org.zendarex.product.version.control.model.VersionInfo;
import org.eclipse.swt.widgets.Display;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * <pre>
 * <b>about </b> : 버전 관리 객체  
 * <b>desc  </b> : 클라이언트에서 필요한 기본 버전 관리 기능을 가진다.
 * <b>prj   </b> : Angelus Update
 * </pre>
 */
public class VersionManagement implements ICancelable, IExported {
	
	// 1 패킷당 수신받을 용량 (byte)
	private static final int
						RECEIVE_SIZE_PER_PACKET				= 102400;
	
	// 일시정지 상태 여부 - true: 일시정지 상태
	// 					   false: 실행 상태
	private boolean 	isPaused 			= false;
	
	// 취소 상태 여부
	private boolean 	isCanceled 			= false;
	
	// 스트림 수신 용도
	private byte[] 		readData			= null;
	
	// 읽은 총 용량 (byte)
	private long 		readedTotalLen		= 0L;

	/**
	 * 생성자
	 */
	protected VersionManagement() {

	}
	
	/**
	 * <pre>
	 * <b>desc</b> : 로컬 또는 기본 버전 정보값을 가져온다.
	 *
	 * @param versionFile
	 * @return
	 * </pre>
	 */
	public static VersionInfo getLocalVersion(String versionFile) throws Exception {
		VersionInfo localVersion = null;
		
		try {
			String versionString = new String(FileUtils.readBytesFromFile(versionFile));
			
			localVersion = new VersionInfo(versionString);
		} 
		catch (Exception e) {
			throw e;
		}
		
		return localVersion;
	}
	
	/**
	 * <pre>
	 * <b>desc</b> : 로컬 버전 정보를 바탕으로 버전 파일 정보를 생성한다.
	 *
	 * @param versionFile
	 * @param versionInfo
	 * @return
	 * </pre>
	 */
	protected boolean writeLocalVersionFile(String versionFile, VersionInfo versionInfo) {
		boolean rtn = false;
		
		// 버전 정보 파일 쓰기
		try {
			FileUtils.deleteAll(new File(versionFile));
			
			FileUtils.writeBytesToFile(versionFile, versionInfo.toString().getBytes());
			
			rtn = true;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return rtn;
	}

	public static void main(String[] args) {
		VersionManagement self = new VersionManagement();
		String updateURL = args.length > 0 ? args[0] : "http://updates.example";
		String remoteFileURI = args.length > 1 ? args[1] : "/latestUpdate/Angelus/";
		try {
			System.out.println(self.getRemoteVersion(updateURL, remoteFileURI, AutoUpdate.REMOTE_VERSION_FILE, AutoUpdate.REMOTE_VERSION_FILE_XML));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * <pre>
	 * <b>desc</b> : 원격지 버전 정보값을 가져온다.
	 * 
	 * @return 
	 * </pre>
	 */
	protected VersionInfo getRemoteVersion(
			String urlString, 
			String remoteFileURI,
			String versionFileTxt, 
			String versionFileXml
		) throws Exception {
		
		// 파일 URI -> Remote File URI + Remote File Version URI
		String versionFileURIForTxt = remoteFileURI + versionFileTxt;
		String versionFileURIForXml = remoteFileURI + versionFileXml;
		
		// URI 변환 예외사항 처리
		// URL 주소에 공백이 있는 경우 공백을 치환해준다.  
		versionFileURIForTxt = versionFileURIForTxt.replace(" ", "%20");
		versionFileURIForXml = versionFileURIForXml.replace(" ", "%20");
		
		VersionInfo latestVersionInfo = null;
		DefaultHttpClient httpClient = null;
		
		try {
			HttpHost target = null;
			
			// URL parsing : Host목록 획득
			URL url = new URL(urlString);
			target = new HttpHost(url.getHost(), url.getPort() < 0 ? 80 : url.getPort(), url.getProtocol());
			
			// Http Client 획득
			httpClient = getHttpClient(target);
			
			try {
				// MIME Type 체크를 위한 변수
				boolean isXmlFile 	= false;
				
				// URL Path가 ? 없는 Clean URI라고 판단한다.
				HttpGet req = null;
				// URL Response
				HttpResponse rsp = null;
				
				// 텍스트 버전 파일 요청
				req = new HttpGet(url.getPath() != null ? url.getPath() + versionFileURIForTxt : versionFileURIForTxt);
				rsp = httpClient.execute(target, req);
				
				// Error : 404 Not Found
				if (rsp.getStatusLine().getStatusCode() == HttpStatus.SC_NOT_FOUND) {
					// 상태코드 플래그 설정
					isXmlFile = true;
					
					// XML 버전 파일 요청
					req = new HttpGet(url.getPath() != null ? url.getPath() + versionFileURIForXml : versionFileURIForXml);
					rsp = httpClient.execute(target, req);
					
				}
				
				// 200 OK(성공)
				if (rsp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					HttpEntity entity = rsp.getEntity();
					if (entity != null) {
						// XML 파일일 경우
						if (isXmlFile == true) {
							// MIME Type이 일치하지 않으면 에러 메시지 출력한다.
							if (!entity.getContentType().getValue().equals("application/xml")) {
								new Exception(
										new StringBuilder("Unknown MIME Type [")
											.append(versionFileURIForXml)
											.append("]\n")
											.append("(")
											.append(entity.getContentType().getValue())
											.append(")")
											.toString()
										)
										.printStackTrace()
										;
							}
							
							// XML 파서 설정 및 팩토리 객체 생성
							DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
							// 외부 엔티티 처리 차단
							factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
							factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
							factory.setExpandEntityReferences(false);
							DocumentBuilder db = factory.newDocumentBuilder();
							Document doc = db.parse(entity.getContent());
							latestVersionInfo = xmlParse(doc.getLastChild(), null);
						}
						// 텍스트 파일일 경우
						else {
							// MIME Type이 일치하지 않으면 에러 메시지 출력한다.
							if (!entity.getContentType().getValue().equals("text/plain")) {
								new Exception(
										new StringBuilder("Unknown MIME Type [")
											.append(versionFileURIForTxt)
											.append("]\n")
											.append("(")
											.append(entity.getContentType().getValue())
											.append(")")
											.toString()
										)
										.printStackTrace()
										;
							}

							// plain 텍스트 파일의 경우
							String recvString = EntityUtils.toString(entity, "euc-kr");
							if (recvString.length() > 0) {
								// line 별로 나누어서 버전 정보를 찾는다.
								String[] lineString = recvString.replaceAll("\\r", "").split("\\n");
								
								if (lineString.length > 0) {
									for (int i = 0; i < lineString.length; i++) {
										// '#' 이후 주석 제거
										String versionString = lineString[i].replaceAll("#.*", "").trim();
									
										if (versionString.length() > 0 && versionString.matches(".*\\/.*\\/(true|false)\\/(true|false).*")) {
											latestVersionInfo = new VersionInfo(versionString);
											break;
										}
									}
								}
							}
						}
					}
				}
				// 200 이외의 상태코드(실패)
				else {
					throw new Exception("Http Status Error : " + rsp.getStatusLine());
				}
			} 
			catch (Exception e) {
				latestVersionInfo = null;
				throw e;
			}
		}
		catch (Exception e) {
			throw e;
		}
		finally {
			// Http Client 종료
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		
		return latestVersionInfo;
	}

	/**
	 * <pre>
	 * <b>desc</b> : XML Parse
	 *
	 * @param node
	 * @param parentNode
	 * @return
	 * </pre>
	 */
	private VersionInfo xmlParse(Node node, Object parentNode){
		VersionInfo versionInfo = null;

		if (node instanceof Element&& node.getNodeName().equals("updateInfo")) {
			versionInfo = new VersionInfo();
			NamedNodeMap attributes = node.getAttributes();
			
			versionInfo.loadFromXML(attributes);
		}
			
		return versionInfo;
	}
	

	/**
	 * <pre>
	 * <b>desc</b> : 파일 다운로드 - thread 에서 수행
	 *
	 * @param fileInfo
	 * @param progressListener
	 * @return
	 * </pre>
	 * @throws Exception 
	 */
	protected boolean downloadFile(final HttpDownFileInfo fileInfo, final ProgressEventListener progressListener) throws Exception {
		boolean rtn = false;
		
		isCanceled = false;
		readedTotalLen = 0L;
		
		DefaultHttpClient httpClient = null;
		try {
			HttpHost target = null;
			
			// URL parsing : Host목록 획득
			URL url = new URL(fileInfo.getHttpURL());
			target = new HttpHost(url.getHost(), url.getPort() < 0 ? 80 : url.getPort(), url.getProtocol());
			
			// Http Client 획득
			httpClient = getHttpClient(target);
			
			try {
				// URL Path가 ? 없는 Clean URI라고 판단한다.
				HttpGet req = new HttpGet(url.getPath() != null ? url.getPath() + fileInfo.getFileURI() : fileInfo.getFileURI());
				// URL Response 획득
				HttpResponse rsp = httpClient.execute(target, req);
				
				// 200 OK(성공)
				if (rsp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					HttpEntity entity = rsp.getEntity();
					if (entity != null) {
						// MIME Type이 일치하지 않으면 에러 메시지 출력한다.
						if (
								   !entity.getContentType().getValue().equals("application/octet-stream") 
								&& !entity.getContentType().getValue().equals("application/zip")
							) {
							new Exception(
									new StringBuilder("Unknown MIME Type [")
										.append(fileInfo.getFileURI())
										.append("]\n")
										.append("(")
										.append(entity.getContentType().getValue())
										.append(")")
										.toString()
									)
									.printStackTrace()
									;
						}
						
						final InputStream iStream = entity.getContent();
						final long totalLen = entity.getContentLength();	// 파일 총 용량 (byte)
						// 파일 생성 및 작성 준비
						try {
							FileUtils.readyToFile(new File(fileInfo.getLocalFile()));
						}
						catch (IOException ie) {
							throw ie;
						}
						
						final long st = System.currentTimeMillis();
						long ed = System.currentTimeMillis();

						final FileOutputStream foStream = new FileOutputStream(fileInfo.getLocalFile());
						try {
							do {
								final int readLen = (int) ((totalLen < 0 || totalLen - readedTotalLen > RECEIVE_SIZE_PER_PACKET) ? RECEIVE_SIZE_PER_PACKET: (totalLen - readedTotalLen));

								Thread readFromStream = new Thread(new Runnable() {
									@Override
									public void run() {
										try {
											// 총 용량을 모르면(-1) 스트림 끝까지 읽는다.
											readData = totalLen < 0 ? iStream.readNBytes(readLen) : StreamUtils.read(iStream, readLen);
										} 
										catch (IOException e) {
											e.printStackTrace();
											readData = null;
										}
									}
								}
								,NLS_Constants.LABEL_Downloading + "..."
								);
								
								// 읽기 스레드를 비동기로 실행
								ThreadDispatcher.async(readFromStream, readFromStream.getName());
								
								// 읽기가 끝나고 일시정지가 풀릴 때까지 UI 이벤트를 처리하며 대기
								while (readFromStream.isAlive() || isPaused) {
									if (!Display.getCurrent().readAndDispatch()) {
										Thread.sleep(100L);
									}
								}
	
								// 1. 취소 된 경우
								// 2. readData 가 값이 없는 경우 (Exception error)
								if (isCanceled == false && readData != null && readData.length > 0) {
									// 파일 작성
									try {
										if (foStream == null) {
											throw new IOException("File Output Stream is null. Disk was full. It will be throw IOException.");
										}
										
										foStream.write(readData);
									} 
									catch (IOException ie) {
										throw ie;
									}
									
									readedTotalLen += readData.length;
									
									// 진행 상태 전파
									if (progressListener != null) {
										ed = System.currentTimeMillis();
										
										notifyProgressToProgressListener(progressListener, totalLen, readedTotalLen, ed- st , fileInfo);
									}
								}
								// readData 값이 없는 경우
								else if (readData == null) {
									throw new IOException("Error read from stream.");
								}
							}
							while ((totalLen < 0 ? readData.length == RECEIVE_SIZE_PER_PACKET : readedTotalLen < totalLen) && isCanceled == false);
						}
						finally {
							if (foStream != null) {
								try {
									foStream.close();
								}
								catch (Exception e1) {}
							}
						}
						
						// 취소되지 않은 상태
						if (isCanceled == false) {
							rtn = true;
							
							ed = System.currentTimeMillis();
							if (progressListener != null) {
								notifyCompletedToProgressListener(progressListener, totalLen, readedTotalLen, ed - st ,fileInfo);
							}
						}
						// 취소된 상태
						else {
							rtn = false;

							ed = System.currentTimeMillis();
							if (progressListener != null) {
								notifyCanceledToProgressListener(progressListener, totalLen, readedTotalLen, ed - st ,fileInfo);
							}
						}
					}
				}
				// 200 이외의 상태코드(실패)
				else if (rsp.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
					throw new Exception("Http Status Error : " + rsp.getStatusLine());
				}
			} 
			catch (Exception e) {
				rtn = false;
				
				throw e;
			}
		}
		catch (Exception e) {
			System.err.println("Failed download file remote[" + fileInfo.getHttpURL() + "/" + fileInfo.getFileURI() + "]");
			System.err.println("Failed download file local [" + fileInfo.getLocalFile() + "]");
			throw e;
		}
		finally {
			// Http Client 종료
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		
		return rtn;
	}
	
	/**
	 * <pre>
	 * <b>desc</b> : 일지중지 상태 여부를 조회한다.
	 *
	 * @return
	 * </pre>
	 */
	protected boolean isPaused() {
		return this.isPaused;
	}
	
	/**
	 * <pre>
	 * <b>desc</b> : 일시중지 상태 여부를 변경한다.
	 *
	 * @param isPaused
	 * </pre>
	 */
	protected void setPaused(boolean isPaused) {
		this.isPaused = isPaused;
	}
	
	/**
	 * <pre>
	 * <b>desc</b> : Http Client 를 생성하여 반환한다.
	 *
	 * @param target
	 * @return
	 * @throws Exception 
	 * </pre>
	 */
	private DefaultHttpClient getHttpClient(HttpHost target) throws Exception {
		DefaultHttpClient httpClient = null;
		
		try {
			SchemeRegistry supportedSchemes = new SchemeRegistry();                    
			supportedSchemes.register(new Scheme(target.getSchemeName(), PlainSocketFactory.getSocketFactory(), target.getPort()));

            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");
            HttpProtocolParams.setUseExpectContinue(params, true);

            ClientConnectionManager connMgr = new ThreadSafeClientConnManager(params, supportedSchemes);
            
            httpClient = new DefaultHttpClient(connMgr, params);
		}
		catch (Exception e) {
			throw e;
		}
		
		return httpClient;
	}
	
	/**
	 * <pre>
	 * <b>desc</b> : ProgressListener 전파
	 *
	 * @param progressListener
	 * @param total
	 * @param progress
	 * @param elapsed
	 * @param data
	 * @throws Exception 
	 * </pre>
	 */
	private void notifyProgressToProgressListener(ProgressEventListener progressListener, long total, long progress, long elapsed, HttpDownFileInfo data) throws Exception {
		ProgressEvent progressEvent = new ProgressEvent();
		
		progressEvent.setSource(this);
		progressEvent.setTotal(total);
		progressEvent.setProgress(progress);
		progressEvent.setElapsed(elapsed);
		progressEvent.setData(data);
		
		progressListener.progress(progressEvent);
	}
	
	/**
	 * <pre>
	 * <b>desc</b> : 완료 이벤트 전파
	 *
	 * @param progressListener
	 * @param total
	 * @param progress
	 * @param elapsed
	 * @param data
	 * @throws Exception 
	 * </pre>
	 */
	private void notifyCompletedToProgressListener(ProgressEventListener progressListener, long total, long progress, long elapsed, HttpDownFileInfo data) throws Exception {
		ProgressEvent progressEvent = new ProgressEvent();
		
		progressEvent.setSource(this);
		progressEvent.setTotal(total);
		progressEvent.setProgress(progress);
		progressEvent.setElapsed(elapsed);
		progressEvent.setData(data);
		
		progressListener.completed(progressEvent);
	}
	
	/**
	 * <pre>
	 * <b>desc</b> : 취소 이벤트 전파
	 *
	 * @param progressListener
	 * @param total
	 * @param progress
	 * @param elapsed
	 * @param data
	 * @throws Exception 
	 * </pre>
	 */
	private void notifyCanceledToProgressListener(ProgressEventListener progressListener, long total, long progress, long elapsed, HttpDownFileInfo data) throws Exception {
		ProgressEvent progressEvent = new ProgressEvent();
		
		progressEvent.setSource(this);
		progressEvent.setTotal(total);
		progressEvent.setProgress(progress);
		progressEvent.setElapsed(elapsed);
		progressEvent.setData(data);
		
		progressListener.canceled(progressEvent);
	}
	
	@Override
	public void cancel() {
		isCanceled = true;
	}
}
