/*
 * Fetches a VAST document with the SDK's HTTP client and parses it with the platform DOM parser.
 * While the root holds a VASTAdTagURI, it fetches the URL named there instead. An inline document
 * yields a VastModel kept in result. Each failure point maps to its own VastErrorCode, so
 * getResult is meaningful only after parse returned NONE.
 */
package com.heyzap.common.vast.parser;

import com.heyzap.common.network.HttpClient;
import com.heyzap.common.vast.VastErrorCode;
import com.heyzap.common.vast.VastModel;
import com.heyzap.common.vast.config.VastConfig;
import com.heyzap.http.HttpRequestData;
import com.heyzap.http.HttpResponse;
import com.heyzap.http.RequestOptions;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads a VAST ad from its URL: a wrapper (VASTAdTagURI) is followed to the document it points at,
 * up to the config's wrapper limit; the inline ad gives the video (MediaFile) and its
 * click-through (ClickThrough).
 */
public class VastXmlParser {
    private final VastConfig config;
    private VastModel result;

    public VastXmlParser(VastConfig config) {
        this.config = config;
    }

    /**
     * NONE when the ad was read; else why not.
     */
    public VastErrorCode parse(String url) {
        // wrappers counts the wrapper hops taken so far. With WRAPPER_LIMIT 5, the counter is 5 on
        // the sixth fetch, and a sixth wrapper makes it 6, which ends the loop.
        for (int wrappers = 0; ; wrappers++) {
            if (wrappers > VastConfig.WRAPPER_LIMIT) {
                return VastErrorCode.EXCEEDED_WRAPPER_LIMIT;
            }
            HttpResponse response = HttpClient.request(config.context, url, new RequestOptions(new HttpRequestData()));
            // Status 0 means no HTTP response came back at all, which is told apart from a server
            // error status.
            if (response.status == 0) {
                return VastErrorCode.NO_NETWORK;
            } else if (!response.isSuccess()) {
                return VastErrorCode.XML_OPEN_OR_READ;
            }
            Element vast;
            try {
                Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(response.body)));
                vast = document.getDocumentElement();
            } catch (Exception e) {
                return VastErrorCode.XML_PARSE;
            }
            if (!"VAST".equals(vast.getTagName())) {
                return VastErrorCode.SCHEMA_VALIDATION;
            }
            // This is checked before InLine, so a document that carries both is followed as a
            // wrapper.
            String next = text(vast, "VASTAdTagURI");
            if (next != null) {
                url = next;
                continue;
            }
            if (vast.getElementsByTagName("InLine").getLength() == 0) {
                return VastErrorCode.SCHEMA_VALIDATION;
            }
            String media = text(vast, "MediaFile");
            if (media == null) {
                return VastErrorCode.POST_VALIDATION;
            }
            result = new VastModel(media, text(vast, "ClickThrough"));
            return VastErrorCode.NONE;
        }
    }

    /**
     * Takes the first matching descendant anywhere under parent, in document order, and trims it.
     * A missing tag and blank text both give null, so callers test only for null.
     */
    private static String text(Element parent, String tag) {
        NodeList nodes = parent.getElementsByTagName(tag);
        String text = nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
        return text == null || text.isEmpty() ? null : text;
    }

    /**
     * Null until a parse returns NONE.
     */
    public VastModel getResult() {
        return result;
    }
}
