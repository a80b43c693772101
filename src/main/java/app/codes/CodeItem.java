package app.codes;

/**
 * Card item of the code list. Contain detail information.
 */
public class CodeItem {

  public String description;
  public String code;

  /**
   * Both fields stay null until their setters are called. ListCodeActivity fills them right after
   * it creates the item.
   */
  public CodeItem () {
  }

  public String getCode () {
    return code;
  }

  public String getDescription () {
    return description;
  }

  public void setCode (String code) {
    this.code = code;
  }

  public void setDescription (String description) {
    this.description = description;
  }
}
