/*
 * Rewrites level XML assets to files in a folder on external storage. ParseXML walks every section
 * file and tags each screen element with question bookkeeping attributes. UpdateSectionCheckpoints
 * enlarges the buttons on checkpoint screens of one section. Both methods read the bundled asset,
 * change it as a DOM and write the result to a file with the same name. Failures are logged, not
 * thrown. The two static attribute readers pull boolean and int values out of an XmlPullParser,
 * using a default when the attribute is absent.
 */
package com.alrizo.tmtlite.helper;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;

import androidx.core.app.ActivityCompat;

import com.alrizo.tmtlite.application.Util;
import com.alvolor.sharedlibs.utils.Log;

import java.io.File;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParser;

public class TMTXMLConverter {


    public static void ParseXML(Activity activity) {
        // The permission request is asynchronous, so the file writes in this call go ahead whether
        // or not the user has granted it yet.
        ActivityCompat.requestPermissions(activity,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},12314);
        // Declared outside the section loop, so question ids keep counting across all sections
        // instead of restarting in each file.
        int qCount = 0;
        // The bound is inclusive, so files section0 through sectionN are processed, where N is
        // AMT_OF_SECTIONS, which is N+1 files in all.
        for (int i = 0; i <= Util.AMT_OF_SECTIONS; i++) {
            File oDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Dukto");
            oDir.mkdirs();
            File inputFile = new File(oDir, "section" + i + ".xml");
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();

            DocumentBuilder dBuilder = null;
            try {
                Document doc;
                try (InputStream is = activity.getAssets().open("section"+i+".xml")) {
                    dBuilder = dbFactory.newDocumentBuilder();
                    doc = dBuilder.parse(is);
                }

                // Resets for each section; starting at -1 makes the first question screen of a
                // section get order 0.
                int y = -1;
                doc.getDocumentElement().normalize();

                Log.e("Root_element", doc.getDocumentElement().getNodeName());
                //get all screens
                NodeList nList = doc.getElementsByTagName("screen");
                for (int j = 0; j < nList.getLength(); j++) {
                    Node sNode = nList.item(j);
                    Element eElement = (Element) sNode;
                    // For example, screens [start, plain, start, plain] in the first section get
                    // questionId 1,1,2,2 and questionOrder 0,0,1,1. Screens before the first start
                    // keep the current id and order -1.
                    if(eElement.getAttribute("questionStart").equals("true")){
                        qCount ++;
                        y++;
                        // A new question start closes the previous question by marking the screen
                        // just before it as finished.
                        if(j > 0){
                            Element lastElement = (Element) nList.item(j - 1);
                            lastElement.setAttribute("questionFinish","true");
                        }
                    }
                    eElement.setAttribute("questionId",qCount + "");
                    eElement.setAttribute("questionOrder",y + "");
                    Log.e("QWE",j + " " + nList.getLength());
                    // The final screen in the section always closes the last question.
                    if(j + 1 == nList.getLength()){
                        eElement.setAttribute("questionFinish","true");
                    }

                      // The whole document is written out after every screen, so the file on disk
                      // holds the fully updated document once the last screen is processed.
                      Transformer transformer = TransformerFactory.newInstance().newTransformer();
                       transformer.transform(new DOMSource(doc), new StreamResult(inputFile));
            }

            }catch (Exception e) {

                    // The catch sits inside the section loop, so a missing or malformed section is
                    // logged and the remaining sections are still processed.
                    Log.e("Error", e.getMessage(), e);
                    Log.e("QWE", e.getMessage(), e);

                }


        }

    }

    public static void UpdateSectionCheckpoints(Activity activity, int secId) {
        ActivityCompat.requestPermissions(activity,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},12314);
        // Handles exactly one section; secId selects both the asset read and the output file
        // written.
        int i = secId;

            File oDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Dukto");
            oDir.mkdirs();
            File inputFile = new File(oDir, "section" + i + ".xml");
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();

            DocumentBuilder dBuilder = null;
            try {
                Document doc;
                try (InputStream is = activity.getAssets().open("section"+i+".xml")) {
                    dBuilder = dbFactory.newDocumentBuilder();
                    doc = dBuilder.parse(is);
                }

                doc.getDocumentElement().normalize();

                Log.e("Root_element", doc.getDocumentElement().getNodeName());
                //get all screens
                NodeList nList = doc.getElementsByTagName("screen");
                for (int j = 0; j < nList.getLength(); j++) {
                    Node sNode = nList.item(j);
                    Element eElement = (Element) sNode;
                    // Only item elements of type button on screens marked checkpoint="true" are
                    // resized; everything else is written back unchanged.
                    if(eElement.getAttribute("checkpoint").equals("true")){

                        NodeList itemNodes = eElement.getElementsByTagName("item");
                        for (int k = 0; k < itemNodes.getLength(); k++) {
                            Node itemNode = itemNodes.item(k);
                            Element itemElement = (Element) itemNode;
                            if(itemElement.getAttribute("type").equals("button")){
                                //enlarge the button by 15% and keep it centred, shifted up by 20
                                int itemWidtth = Integer.parseInt(itemElement.getAttribute("width"));
                                int itemHeight = Integer.parseInt(itemElement.getAttribute("height"));
                                int itemX = Integer.parseInt(itemElement.getAttribute("x"));
                                int itemY = Integer.parseInt(itemElement.getAttribute("y"));

                                float proportion = 0.15f;
                                // Growth is 15% of each side, truncated to int; for example, width
                                // 200 and height 100 give increases of 30 and 15.
                                int amtXIncrease = (int)(itemWidtth * proportion);
                                int amtYIncrease = (int)(itemHeight * proportion);

                                // Half the growth is moved to the left and top so the button stays
                                // centred, and y moves a further 20 up. For example, x 50 and y 80
                                // with increases 30 and 15 become 35 and 80-7-20=53, with size
                                // 230x115.
                                int newItemX = itemX - amtXIncrease/2;
                                int newItemY = itemY - amtYIncrease/2 - 20;


                                itemElement.setAttribute("width", itemWidtth + amtXIncrease + "");  //set width
                                itemElement.setAttribute("height", itemHeight + amtYIncrease + "");  //set height

                                itemElement.setAttribute("x", newItemX + "");  //set x
                                itemElement.setAttribute("y", newItemY + "");  //set y

                            }
                        }
                    }

                    // As in ParseXML, the document is rewritten after each screen, so the last
                    // write holds every change.
                    Transformer transformer = TransformerFactory.newInstance().newTransformer();
                    transformer.transform(new DOMSource(doc), new StreamResult(inputFile));
                }

            }catch (Exception e) {

                Log.e("Error", e.getMessage(), e);
                Log.e("XMLCONV", e.getMessage(), e);

            }


    }

    public static boolean getAttributeBooleanValue(XmlPullParser parser, String attributeName, boolean defaultValue) {


        // A missing attribute returns the default; any present value other than a case-insensitive
        // "true", such as "yes", yields false.
        String value = parser.getAttributeValue(null, attributeName);
        if (value == null) {
            return defaultValue;
        }

        return value.equalsIgnoreCase("true");

    }

    public static int getAttributeIntValue(XmlPullParser parser,String attributeName, int defaultValue) {
        String value = parser.getAttributeValue(null, attributeName);
        if (value == null) {
            return defaultValue;
        }
        // A present but non-numeric value makes parseInt throw NumberFormatException instead of
        // returning the default.
        return Integer.parseInt(value);
    }

}
