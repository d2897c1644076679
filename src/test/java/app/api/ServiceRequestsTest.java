/*
 * Checks that request builders place user text, including the XML-special characters < and &, into
 * the attribute XML so that it parses back unchanged. sent registers a stub handler for a class
 * and command, runs the call, and parses the attribute that the handler captured.
 */
package app.api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import io.reactivex.Observable;
import stubserver.StubServer;
import thwy.cust.android.TestSupport;

import static org.junit.Assert.assertEquals;

/** The user's text reaches the server as the text of its element in the attribute XML. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRequestsTest {

    /**
     * A one-element array, so the handler lambda can store the attribute it receives.
     */
    private final String[] attribute = new String[1];

    private Document sent(String cls, String command, Observable<String> call) throws Exception {
        TestSupport.server().on(cls, command, request -> {
            attribute[0] = request.attribute;
            // The handler answers with an empty success, so the call completes.
            return StubServer.ok("");
        });
        // Blocks until the call emits, so the handler has run and attribute[0] is set before it is
        // parsed.
        call.blockingFirst();
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(attribute[0])));
    }

    private String text(Document document, String tag) {
        // Takes the first element with the tag; a missing tag makes item(0) null and the test
        // throws.
        return document.getElementsByTagName(tag).item(0).getTextContent();
    }

    @Test
    public void commentTextIsSentAsWritten() throws Exception {
        Document sent = sent("TWBBSManager", "AddComment",
                new ServiceRequests().addComment("1001", "价格<100元 & 包邮", "P12", 1, ""));
        // The parse succeeds and returns this exact text only if < and & were written in a form
        // XML reads back, such as entities.
        assertEquals("价格<100元 & 包邮", text(sent, "Content"));
        assertEquals("P12", text(sent, "InfoID"));
    }

    @Test
    public void profileNickNameAndEmailAreSentAsEntered() throws Exception {
        Document sent = sent("BindUserInfo", "Save",
                new ServiceRequests().setUserInfo("13800000001", "<小王>", 1, "wang&li@example.com"));
        assertEquals("<小王>", text(sent, "NickName"));
        assertEquals("wang&li@example.com", text(sent, "Email"));
        assertEquals("13800000001", text(sent, "Mobile"));
    }
}
