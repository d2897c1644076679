/*
 * Splits the pay reply on semicolons and keeps the text inside the braces of the part that starts
 * with resultStatus.
 */
package thwy.cust.android.bean.Payment;

/**
 * The reply of PayTask.pay, e.g. "resultStatus={9000};memo={};result={...}". Only the status is
 * read: 9000 paid, 8000 being confirmed, 6001 cancelled, 6002 network error.
 */
public class AlipayResultBean
{
    private String resultStatus;

    public AlipayResultBean(String rawResult)
    {
        if (rawResult == null)
        {
            return;
        }
        for (String param : rawResult.split(";"))
        {
            if (param.startsWith("resultStatus"))
            {
                // In resultStatus={9000}, "={" starts at 12 and "}" is at 18, so substring(14, 18)
                // gives 9000.
                resultStatus = param.substring(param.indexOf("={") + 2, param.lastIndexOf("}"));
            }
        }
    }

    public String getResultStatus()
    {
        return resultStatus;
    }
}
